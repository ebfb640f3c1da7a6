/*
 * Stores the push token in SharedPreferences and holds the SDK config it was made with.
 */
package repository;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.SdkConfig;

public class FirebaseDataSource {
    private static final String KEY_TOKEN = "push_token";

    final SdkConfig sdkConfig;
    private final SharedPreferences prefs;

    public FirebaseDataSource(Context context, SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
        prefs = context.getSharedPreferences("push_sdk_token", Context.MODE_PRIVATE);
    }

    String getToken() {
        return prefs.getString(KEY_TOKEN, null);
    }

    void saveToken(String token) {
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }
}
