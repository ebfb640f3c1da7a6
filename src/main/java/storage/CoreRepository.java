/*
 * The SDK's stored device state, read from SharedPreferences.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

public class CoreRepository {
    /**
     * Public constants, so any code writing the opt-out flag must use this same file and key for
     * getDevicePreferences to see it.
     */
    public static final String PREFS = "push_sdk_core";
    public static final String KEY_PUSH_OPTED_OUT = "push_opted_out";

    private final SharedPreferences prefs;

    public CoreRepository(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public DevicePreferences getDevicePreferences() {
        // Builds a fresh snapshot on each call; a device with no stored flag counts as not opted
        // out (false).
        return new DevicePreferences(prefs.getBoolean(KEY_PUSH_OPTED_OUT, false));
    }
}
