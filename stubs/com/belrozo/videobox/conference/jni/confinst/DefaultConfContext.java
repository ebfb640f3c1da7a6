/*
 * Stand-in for the native meeting engine: the default conference's context as plain state that a
 * test sets (public fields).
 */
package com.belrozo.videobox.conference.jni.confinst;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

public class DefaultConfContext implements IDefaultConfContext {

    public boolean e2eEncMeeting = false;
    public boolean inSilentMode = false;
    @Nullable
    public MeetingInfoProtos.MeetingInfoProto meetingItem;
    public boolean directStart = false;
    public int launchReason = 0;
    public int boJoinReason = 0;
    public boolean call = false;
    public long confNumber = 0;
    public boolean inVideoCompanionMode = false;

    @Override
    public boolean isE2EEncMeeting() {
        return e2eEncMeeting;
    }

    @Override
    public boolean inSilentMode() {
        return inSilentMode;
    }

    @Nullable
    @Override
    public MeetingInfoProtos.MeetingInfoProto getMeetingItem() {
        return meetingItem;
    }

    @Override
    public boolean isDirectStart() {
        return directStart;
    }

    @Override
    public int getLaunchReason() {
        return launchReason;
    }

    @Override
    public int getBOJoinReason() {
        return boJoinReason;
    }

    @Override
    public boolean isCall() {
        return call;
    }

    @Override
    public long getConfNumber() {
        return confNumber;
    }

    @Override
    public boolean isInVideoCompanionMode() {
        return inVideoCompanionMode;
    }
}
