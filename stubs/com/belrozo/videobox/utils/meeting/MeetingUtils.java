/*
 * Stand-in for the native meeting engine's meeting queries. Silent mode is read from the default
 * conference context (false without one); direct-share client and meeting move are flags a test
 * sets (reset() clears them).
 */
package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

public final class MeetingUtils {

    private static boolean directShareClient;
    private static boolean moveMeeting;

    private MeetingUtils() {
    }

    public static void reset() {
        directShareClient = false;
        moveMeeting = false;
    }

    public static boolean isInSilentMode() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.inSilentMode();
    }

    public static boolean isDirectShareClient() {
        return directShareClient;
    }

    public static void setDirectShareClient(boolean directShare) {
        directShareClient = directShare;
    }

    public static boolean shouldMoveMeeting() {
        return moveMeeting;
    }

    public static void setShouldMoveMeeting(boolean move) {
        moveMeeting = move;
    }
}
