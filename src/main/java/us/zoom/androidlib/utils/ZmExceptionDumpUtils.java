/*
 * Reports unexpected states of the meeting SDK code (a missing model, a bad dialog type): it logs
 * them and returns, so the caller goes on with its own fallback.
 */
package us.zoom.androidlib.utils;

import us.zoom.androidlib.util.ZMLog;

public final class ZmExceptionDumpUtils {

    private static final String TAG = "ZmExceptionDumpUtils";

    private ZmExceptionDumpUtils() {
    }

    public static void throwNullPointException(String where) {
        ZMLog.e(TAG, new NullPointerException(where), "null pointer in %s", where);
    }

    public static void throwRuntimeException(RuntimeException e) {
        ZMLog.e(TAG, e, "runtime exception: %s", String.valueOf(e));
    }
}
