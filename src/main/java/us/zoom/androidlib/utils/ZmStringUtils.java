/*
 * Null-safe string helpers.
 */
package us.zoom.androidlib.utils;

import androidx.annotation.Nullable;

public final class ZmStringUtils {

    private ZmStringUtils() {
    }

    public static boolean isEmptyOrNull(@Nullable String s) {
        // Null and "" both count as empty; a string of spaces does not.
        return s == null || s.length() == 0;
    }

    public static boolean isSameString(@Nullable String a, @Nullable String b) {
        // Two nulls are equal; null against any string, even "", is not.
        return a == null ? b == null : a.equals(b);
    }
}
