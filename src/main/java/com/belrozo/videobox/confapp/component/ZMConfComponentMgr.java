/*
 * Entry to the conference UI components. sinkInMuteVideo(true) pauses the local video while a
 * share needs it stopped (a running camera is stopped; video stopped by the move to background
 * stays stopped on return), and sinkInMuteVideo(false) starts it again, only if it was paused so.
 */
package com.belrozo.videobox.confapp.component;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.androidlib.util.ZMLog;

public class ZMConfComponentMgr {
    private static final String TAG = "ZMConfComponentMgr";
    private static final ZMConfComponentMgr instance = new ZMConfComponentMgr();

    private boolean mVideoMuted;

    public static ZMConfComponentMgr getInstance() {
        return instance;
    }

    public void sinkInMuteVideo(boolean mute) {
        ZMLog.i(TAG, "sinkInMuteVideo mute=%s", mute);
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getDefaultConfInst().getVideoObj();
        ConfDataHelper confDataHelper = ConfDataHelper.getInstance();
        if (mute) {
            boolean running = videoObj != null && videoObj.isVideoStarted();
            if (running || confDataHelper.isVideoStoppedByMoveToBackground()) {
                if (running) {
                    videoObj.setVideoStarted(false);
                }
                confDataHelper.setVideoStoppedByMoveToBackground(false);
                mVideoMuted = true;
            }
        } else if (mVideoMuted) {
            mVideoMuted = false;
            if (videoObj != null) {
                videoObj.setVideoStarted(true);
            }
        }
    }
}
