/*
 * Stand-in for the native meeting engine's share-limit query: whether sending a share is allowed,
 * one answer for the PiP screen and one for the others (a test sets them; both true by default).
 */
package com.belrozo.videobox.utils.meeting;

public final class ShareLimitUtils {

    private static boolean allowedForPip = true;
    private static boolean allowedOtherwise = true;

    private ShareLimitUtils() {
    }

    public static boolean isSendSharingAllowed(boolean forPip) {
        return forPip ? allowedForPip : allowedOtherwise;
    }

    public static void setSendSharingAllowed(boolean forPip, boolean allowed) {
        if (forPip) {
            allowedForPip = allowed;
        } else {
            allowedOtherwise = allowed;
        }
    }
}
