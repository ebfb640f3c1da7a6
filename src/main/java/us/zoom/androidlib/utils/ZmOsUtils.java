/*
 * Android version checks.
 */
package us.zoom.androidlib.utils;

import android.os.Build;

public final class ZmOsUtils {

    private ZmOsUtils() {
    }

    /**
     * True on API level 24 (Android 7.0, N) and later, false before.
     */
    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
