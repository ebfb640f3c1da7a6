/*
 * Hands on to AndroidX's ActivityCompat (the obfuscated name the app calls).
 */
package h0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class a_2 {

    private a_2() {
    }

    public static void s(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
