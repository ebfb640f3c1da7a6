/*
 * Parameters the meeting was launched with, as far as the conference models read them: whether
 * the launcher asked for no meeting error message (failures are then only reported as a leave
 * reason to the engine).
 */
package com.belrozo.videobox.confapp.meeting;

public class ConfParams {

    private boolean mbNoMeetingErrorMsg;

    public ConfParams(boolean noMeetingErrorMsg) {
        this.mbNoMeetingErrorMsg = noMeetingErrorMsg;
    }

    public boolean isMbNoMeetingErrorMsg() {
        return mbNoMeetingErrorMsg;
    }
}
