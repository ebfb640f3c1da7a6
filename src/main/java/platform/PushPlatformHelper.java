/*
 * Tells whether a push payload comes from this push platform: it must carry a campaign id key.
 * isMoEPayload is the name the vendor transport code uses for the same check.
 */
package platform;

import android.os.Bundle;

public final class PushPlatformHelper {
    private static final PushPlatformHelper instance = new PushPlatformHelper();

    public static PushPlatformHelper getInstance() {
        return instance;
    }

    public boolean isPlatformPayload(Bundle payload) {
        return payload != null && payload.containsKey("gcm_campaign_id");
    }

    public boolean isMoEPayload(Bundle payload) {
        return isPlatformPayload(payload);
    }
}
