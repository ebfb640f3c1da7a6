/*
 * Stand-in for the native meeting engine's share-session query: whether the local user is sending
 * a share (a test sets it).
 */
package us.zoom.proguard;

public final class ShareStatusUtils {

    private static boolean sendingShare;

    private ShareStatusUtils() {
    }

    public static boolean isSendingShare() {
        return sendingShare;
    }

    public static void setSendingShare(boolean sending) {
        sendingShare = sending;
    }
}
