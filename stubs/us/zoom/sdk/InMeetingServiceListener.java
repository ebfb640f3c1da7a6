/*
 * Stand-in for the public meeting SDK API: the listener of events inside a running meeting.
 */
package us.zoom.sdk;

import java.util.List;

/**
 * Declares only a subset of the meeting SDK listener's callbacks.
 */
public interface InMeetingServiceListener {

    enum AudioStatus {
        AUDIO_NONE, AUDIO_MUTED, AUDIO_UNMUTED
    }

    enum VideoStatus {
        VIDEO_ON, VIDEO_OFF
    }

    enum RecordingStatus {
        RECORDING_START, RECORDING_STOP
    }

    void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand);

    /** ret 2: the host ended the meeting. */
    void onMeetingLeaveComplete(long ret);

    void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler);

    void onClosedCaptionReceived(String message, long senderId);

    void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler handler);

    void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error);

    void onUserAudioStatusChanged(long userId, AudioStatus audioStatus);

    void onHostAskUnMute(long userId);

    void onHostAskStartVideo(long userId);

    void onUserVideoStatusChanged(long userId, VideoStatus videoStatus);

    void onMeetingActiveVideo(long userId);

    void onLocalRecordingStatus(long userId, RecordingStatus status);

    void onUserNetworkQualityChanged(long userId);

    void onMeetingFail(int errorCode, int internalErrorCode);

    void onMyAudioSourceTypeChanged(int type);

    void onMeetingUserUpdated(long userId);

    void onAllHandsLowered();

    void onMeetingUserLeave(List<Long> userList);
}
