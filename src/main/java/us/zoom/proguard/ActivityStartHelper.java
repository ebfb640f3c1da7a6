/*
 * Starts an activity, logging a start failure (no such activity, not allowed) instead of throwing.
 */
package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;

import us.zoom.androidlib.util.ZMLog;

public final class ActivityStartHelper {

    private static final String TAG = "ActivityStartHelper";

    private ActivityStartHelper() {
    }

    public static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            ZMLog.e(TAG, e, "startActivity failed: %s", intent);
        }
    }
}
