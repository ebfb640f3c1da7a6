/*
 * Meeting state checks for the video pages: video pages must not start while the user waits in
 * silent mode (the waiting room), where no video of the meeting is shown.
 */
package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

public class ConfMeetingUtils {

    public static boolean isVideoStartBlocked() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getConfContext();
        return context != null && context.inSilentMode();
    }
}
