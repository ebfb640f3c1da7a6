/*
 * Reads a push payload Bundle (string values, as the transport delivers them) into a
 * NotificationPayload. The key names of the payload are defined here. A malformed value (bad
 * number, bad actions JSON) gives null.
 */
package core;

import android.content.Context;
import android.os.Bundle;

import core.logger.Logger;
import model.ActionButton;
import payload.NotificationPayload;
import payload.NotificationText;

import org.json.JSONArray;

/**
 * Maps the string entries of a push Bundle onto a NotificationPayload in one pass of build, using
 * the key constants above. Everything runs inside one try block, so a single bad value discards
 * the whole payload rather than leaving it half filled. Missing keys just leave the payload's own
 * defaults: null texts, the default channel, -1 for auto-dismiss and false for the flags.
 */
public class PayloadBuilder {
    public static final String CAMPAIGN_ID = "gcm_campaign_id";
    public static final String NOTIFICATION_TYPE = "gcm_notificationType";
    public static final String TITLE = "gcm_title";
    public static final String MESSAGE = "gcm_alert";
    public static final String SUMMARY = "gcm_subtext";
    public static final String IMAGE_URL = "gcm_image_url";
    public static final String LARGE_ICON_URL = "gcm_large_icon";
    public static final String SOUND = "gcm_tone";
    public static final String CHANNEL_ID = "gcm_channel_id";
    public static final String ACTIONS = "gcm_actions";
    public static final String AUTO_DISMISS = "gcm_dismiss_time";
    public static final String CUSTOM_STYLE = "gcm_custom_style";
    public static final String SUMMARY_STYLED = "gcm_summary_styled";
    public static final String SKIP_INBOX = "gcm_skip_inbox";
    public static final String SKIP_IMAGE_DELETION = "gcm_skip_image_deletion";

    public NotificationPayload build(Context context, Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        try {
            NotificationPayload payload = new NotificationPayload();
            // The source Bundle is kept so later steps, such as PushController.addToInbox, can
            // store the full payload.
            payload.extras = bundle;
            payload.campaignId = bundle.getString(CAMPAIGN_ID);
            payload.notificationType = bundle.getString(NOTIFICATION_TYPE);
            payload.content = new NotificationText(bundle.getString(TITLE), bundle.getString(MESSAGE),
                    bundle.getString(SUMMARY));
            payload.imageUrl = bundle.getString(IMAGE_URL);
            payload.largeIconUrl = bundle.getString(LARGE_ICON_URL);
            payload.soundName = bundle.getString(SOUND);
            // Passing the current field value as the default keeps the payload's default channel
            // when the key is absent or its value is null.
            payload.channelId = bundle.getString(CHANNEL_ID, payload.channelId);
            String actions = bundle.getString(ACTIONS);
            if (actions != null) {
                // A non-JSON string, or an entry that is not an object, throws JSONException,
                // caught below, so one malformed button drops the whole payload.
                JSONArray array = new JSONArray(actions);
                for (int i = 0; i < array.length(); i++) {
                    payload.actionButtons.add(new ActionButton(array.getJSONObject(i)));
                }
            }
            String dismiss = bundle.getString(AUTO_DISMISS);
            if (dismiss != null) {
                // For example "12345" parses to 12345; "abc" or "" throws NumberFormatException
                // and build returns null.
                payload.autoDismissTime = Long.parseLong(dismiss);
            }
            // Boolean.parseBoolean accepts "true" in any case and treats null or any other text as
            // false, so these four flags never fail.
            payload.isCustomStyle = Boolean.parseBoolean(bundle.getString(CUSTOM_STYLE));
            payload.isSummaryStyled = Boolean.parseBoolean(bundle.getString(SUMMARY_STYLED));
            payload.skipInbox = Boolean.parseBoolean(bundle.getString(SKIP_INBOX));
            payload.skipImageDeletion = Boolean.parseBoolean(bundle.getString(SKIP_IMAGE_DELETION));
            return payload;
        } catch (Exception e) {
            Logger.e("PushBase_5.3.00_PayloadBuilder build() : ", e);
            return null;
        }
    }
}
