/*
 * Reads and writes the app's own preference values (one SharedPreferences file).
 */
package com.belrozo.videobox.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrozo.videobox.VideoBoxApplication;

public final class PreferenceUtil {

    private static final String PREF_NAME = "videobox_preferences";

    private PreferenceUtil() {
    }

    /**
     * Looks up the preference file on each call through the application context; MODE_PRIVATE
     * keeps it to this app.
     */
    private static SharedPreferences prefs() {
        return VideoBoxApplication.getNonNullInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveBooleanValue(String key, boolean value) {
        // apply updates the in-memory values at once but writes to disk in the background and
        // reports no failure.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean readBooleanValue(String key, boolean defaultValue) {
        // Returns defaultValue when the key was never saved.
        return prefs().getBoolean(key, defaultValue);
    }
}
