/*
 * Stand-in for the native meeting engine: a conference instance as plain state that a test sets
 * (public fields); the leave-reason command records the last values it was told.
 */
package com.belrozo.videobox.conference.jni.confinst;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.VideoSessionMgr;

public class DefaultConfInst implements IDefaultConfInst {

    public boolean confConnected = false;
    /** 3-5 verifying, 8/9 waiting to join, 13 ready, 14/15 silent-mode points of E2E meetings. */
    public int confStatus = 0;
    @Nullable
    public VideoSessionMgr videoObj = new VideoSessionMgr();

    /** The last notifyConfLeaveReason call; lastLeaveIsRet1 is null after the two-value form. */
    @Nullable
    public String lastLeaveReason;
    public boolean lastLeaveNotify;
    @Nullable
    public Boolean lastLeaveIsRet1;
    public int leaveReasonCount = 0;

    @Override
    public void notifyConfLeaveReason(String reason, boolean notify) {
        record(reason, notify, null);
    }

    @Override
    public void notifyConfLeaveReason(String reason, boolean notify, boolean isRet1) {
        record(reason, notify, isRet1);
    }

    private void record(String reason, boolean notify, @Nullable Boolean isRet1) {
        lastLeaveReason = reason;
        lastLeaveNotify = notify;
        lastLeaveIsRet1 = isRet1;
        leaveReasonCount++;
    }

    @Override
    public boolean isConfConnected() {
        return confConnected;
    }

    @Override
    public int getConfStatus() {
        return confStatus;
    }

    @Nullable
    @Override
    public VideoSessionMgr getVideoObj() {
        return videoObj;
    }
}
