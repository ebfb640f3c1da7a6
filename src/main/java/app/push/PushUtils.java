/*
 * Helpers for push payloads: one copies a Bundle's extras into a URI's query string, one pulls the
 * "actions" array out of the JSON stored under "moe_action", and two deal with PendingIntents and
 * API level. Each method stands alone, and the first two log failures instead of throwing them.
 */
package app.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import utils.PendingIntentHelper;
import core.logger.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PushUtils {
    public static final void addPayloadToUri(Uri.Builder uriBuilder, Bundle extras) {
        Intrinsics.checkNotNullParameter(uriBuilder, "uriBuilder");
        Intrinsics.checkNotNullParameter(extras, "extras");
        try {
            // An empty bundle leaves the builder unchanged.
            if (extras.isEmpty()) {
                return;
            }
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Null values are skipped rather than written as "null"; other values go through
                // toString, so an int 5 becomes "5".
                if (value != null) {
                    uriBuilder.appendQueryParameter(key, value.toString());
                }
            }
        } catch (Exception e) {
            Logger.error("PushBase_5.3.00_Utils addPayloadToUri() : ", e);
        }
    }

    public static final JSONArray getActionsFromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        try {
            String actionJson = bundle.getString("moe_action", null);
            // A missing key, malformed JSON or an absent "actions" field all end in an empty
            // array, never null.
            if (actionJson != null) {
                return new JSONObject(actionJson).getJSONArray("actions");
            }
        } catch (Exception e) {
            Logger.error("PushBase_5.3.00_Utils getActionsFromBundle() : ", e);
        }
        return new JSONArray();
    }

    // True when either the device or the app's target SDK is below API 31.
    public static final boolean isAndroidBelow12(Context context) throws PackageManager.NameNotFoundException {
        Intrinsics.checkNotNullParameter(context, "context");
        // Because || stops early, the target SDK lookup runs only on devices at API 31 or later.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.R || PendingIntentHelper.getTargetSdkVersion(context) < Build.VERSION_CODES.S;
    }

    public static final PendingIntent createPendingIntent(Context context, int requestCode, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The request code is the caller's, so each notification keeps its own intent.
        return PendingIntentHelper.getService(context, requestCode, intent);
    }
}
