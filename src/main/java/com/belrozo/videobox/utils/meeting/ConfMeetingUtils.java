/*
 * Meeting state checks for the video pages: video pages must not start while the user waits in
 * silent mode (the waiting room), where no video of the meeting is shown.
 */
package com.belrozo.videobox.utils.meeting;

public class ConfMeetingUtils {

    public static boolean isVideoStartBlocked() {
        return MeetingUtils.isInSilentMode();
    }
}
