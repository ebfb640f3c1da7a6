/*
 * The push module's state: push status, and the inbox of received notifications (added when
 * shown, marked clicked when tapped).
 */
package core;

import android.os.Bundle;

import app.push.NotificationUtils;
import core.logger.Logger;
import payload.NotificationPayload;
import sdk.SdkConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps PushDataProvider with the operations on push state: getPushStatus reads the stored flag
 * afresh on each call, while addToInbox and notifyClick each load the inbox JSON, change it and
 * save it back. Both hold the provider's monitor for the whole read, change and save, the same
 * lock PushDataProvider's synchronized methods take, so the two cannot interleave and lose an
 * update.
 */
public class PushController {
    private final PushDataProvider dataProvider;

    public PushController(PushDataProvider dataProvider, SdkConfig sdkConfig) {
        this.dataProvider = dataProvider;
    }

    public PushStatus getPushStatus() {
        return new PushStatus(dataProvider.isPushEnabled());
    }

    public void addToInbox(NotificationPayload payload) throws JSONException {
        synchronized (dataProvider) {
            JSONArray inbox = dataProvider.getInbox();
            inbox.put(new JSONObject()
                    .put("campaign_id", payload.campaignId)
                    .put("payload", NotificationUtils.convertBundleToJsonString(payload.extras))
                    .put("received_time", payload.extras.getLong("MOE_MSG_RECEIVED_TIME", System.currentTimeMillis()))
                    .put("clicked", false));
            dataProvider.saveInbox(inbox);
        }
    }

    public void notifyClick(Bundle payload) {
        String campaignId = payload.getString("gcm_campaign_id");
        try {
            synchronized (dataProvider) {
                JSONArray inbox = dataProvider.getInbox();
                for (int i = 0; i < inbox.length(); i++) {
                    JSONObject entry = inbox.getJSONObject(i);
                    // Marks every entry with this campaign id, not just the first; if the payload
                    // has no campaign id, equals(null) is false, so nothing changes but the inbox
                    // is still saved.
                    if (entry.optString("campaign_id").equals(campaignId)) {
                        entry.put("clicked", true);
                    }
                }
                dataProvider.saveInbox(inbox);
            }
        } catch (JSONException e) {
            Logger.e("PushBase_5.3.00_PushController notifyClick() : ", e);
        }
    }
}
