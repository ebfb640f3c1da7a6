/*
 * Stand-in for the Flutter embedding's Log: hands on to android.util.Log.
 */
package ug;

import android.util.Log;

public final class b_2 {

    private b_2() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
