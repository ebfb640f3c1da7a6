/*
 * Builds the PendingIntents of the push notifications (activity, broadcast and service targets,
 * updated in place and immutable) and answers a few package questions: target SDK and the app's
 * launch intent.
 */
package utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PendingIntentHelper {

    private static int defaultFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    public static PendingIntent getActivity(Context context, int requestCode, Intent intent) {
        return PendingIntent.getActivity(context, requestCode, intent, defaultFlags());
    }

    public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent) {
        return PendingIntent.getBroadcast(context, requestCode, intent, defaultFlags());
    }

    // A PendingIntent that starts the service named by intent.
    public static PendingIntent getService(Context context, int requestCode, Intent intent) {
        return PendingIntent.getService(context, requestCode, intent, defaultFlags());
    }

    public static int getTargetSdkVersion(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).targetSdkVersion;
    }

    public static Intent getLaunchIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    public static boolean isEmpty(CharSequence text) {
        return StringUtils.isEmpty(text);
    }
}
