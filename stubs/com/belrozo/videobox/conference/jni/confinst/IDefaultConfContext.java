/*
 * Stand-in for the native meeting engine: the default conference's context. DefaultConfContext
 * is the settable implementation.
 */
package com.belrozo.videobox.conference.jni.confinst;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

public interface IDefaultConfContext extends IConfContext {

    boolean isE2EEncMeeting();

    boolean inSilentMode();

    @Nullable
    MeetingInfoProtos.MeetingInfoProto getMeetingItem();

    boolean isDirectStart();

    /** 1 call/dial, 2/3/4 status-driven join, 7 attendee to panelist, 8 panelist to attendee,
     *  10 breakout join, 11 breakout leave. */
    int getLaunchReason();

    int getBOJoinReason();

    boolean isCall();

    long getConfNumber();

    boolean isInVideoCompanionMode();
}
