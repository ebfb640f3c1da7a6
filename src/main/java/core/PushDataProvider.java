/*
 * The push module's stored data in SharedPreferences: the push status (on unless stored off) and
 * the notification inbox, a JSON array of entries {campaign_id, payload, received_time, clicked}.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.SdkConfig;

import org.json.JSONArray;
import org.json.JSONException;

public class PushDataProvider {
    public static final String PREFS = "push_sdk_push";
    public static final String KEY_PUSH_ENABLED = "push_enabled";
    private static final String KEY_INBOX = "inbox";

    private final SharedPreferences prefs;

    public PushDataProvider(Context context, SdkConfig sdkConfig) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isPushEnabled() {
        return prefs.getBoolean(KEY_PUSH_ENABLED, true);
    }

    public synchronized JSONArray getInbox() throws JSONException {
        return new JSONArray(prefs.getString(KEY_INBOX, "[]"));
    }

    public synchronized void saveInbox(JSONArray inbox) {
        prefs.edit().putString(KEY_INBOX, inbox.toString()).apply();
    }
}
