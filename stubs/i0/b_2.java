/*
 * Hands on to AndroidX's ContextCompat (the obfuscated name the app calls).
 */
package i0;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class b_2 {

    private b_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
