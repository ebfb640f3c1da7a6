/*
 * Static helpers that turn push payload bundles into tracking events, inbox entries, intents and
 * scaled images. Click and impression logging share one path: check the bundle with
 * PushPlatformHelper, trim the campaign id at the DTSDK marker, then collect attributes through
 * addAttributes. addAttributes in turn pulls template data from addTemplateMetaToProperties.
 * Click logging then strips those attribute keys from the intent and hands the bundle to the
 * shared controller. Most methods catch every exception and only log it, so failures never reach
 * the caller.
 */
package app.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.pushbase.activities.PushClickDialogTracker;
import com.moengage.pushbase.activities.PushTracker;

import core.PayloadBuilder;
import executor.Task;
import executor.TaskHandler;
import core.logger.Logger;
import payload.NotificationPayload;
import payload.TemplateMeta;
import platform.PushPlatformHelper;
import sdk.EventAttributes;
import sdk.SdkConfig;
import storage.ImageStore;
import utils.PendingIntentHelper;
import utils.StringUtils;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public final class NotificationUtils {

    /**
     * Copies tracking keys from the bundle into the attributes: shownOffline, the push source
     * under the name source, from_appOpen, template data, then every key of the JSON in
     * moe_cid_attr. A null bundle adds nothing. An exception part way through keeps the attributes
     * already added.
     */
    public static void addAttributes(Bundle bundle, EventAttributes attributes) {
        if (bundle == null) {
            return;
        }
        try {
            // Only the key's presence is tested; its value is never read, so a stored false still
            // records true.
            if (bundle.containsKey("shownOffline")) {
                attributes.addAttribute("shownOffline", Boolean.TRUE);
            }
            if (bundle.containsKey("moe_push_source")) {
                attributes.addAttribute("source", bundle.getString("moe_push_source"));
            }

            if (bundle.containsKey("from_appOpen")) {
                // Boolean.parseBoolean gives true only for "true" in any letter case; a missing or
                // other value records false.
                attributes.addAttribute("from_appOpen", Boolean.parseBoolean(bundle.getString("from_appOpen")));
            }

            addTemplateMetaToProperties(bundle, attributes);

            // Without moe_cid_attr, or with an empty JSON object in it, the method stops after the
            // template data.
            if (!bundle.containsKey("moe_cid_attr")) {
                return;
            }

            JSONObject cidAttributes = new JSONObject(bundle.getString("moe_cid_attr"));
            if (cidAttributes.length() == 0) {
                return;
            }

            // getString turns numbers and booleans into text, so every campaign attribute is added
            // as a string.
            for (Iterator<String> iterator = cidAttributes.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                attributes.addAttribute(key, cidAttributes.getString(key));
            }
        } catch (Exception e) {
            Logger.e("PushBase_5.3.00_MoEngageNotificationUtils addAttributesToBuilder() : ", e);
        }
    }

    /**
     * Builds a NotificationPayload from the bundle with PayloadBuilder and passes it to the shared
     * controller's addToInbox unless skipInbox is set. Any exception is logged and swallowed, so
     * the caller cannot tell whether an entry was added.
     */
    public static void addNotificationToInboxIfRequired(Context context, Bundle payload) {
        try {
            Logger.d("PushBase_5.3.00_MoEngageNotificationUtils addNotificationToInboxIfRequired() : Will try to add notification to inbox.");
            NotificationPayload notificationPayload = new PayloadBuilder().build(context, payload);
            if (notificationPayload.skipInbox) {
                Logger.d("PushBase_5.3.00_MoEngageNotificationUtils addNotificationToInboxIfRequired() : Will not add notification to the inbox. Skip key added.");
                return;
            }
            PushControllerProvider.INSTANCE.getController(context, SdkConfig.getConfig())
                    .addToInbox(notificationPayload);
        } catch (Exception e) {
            Logger.e("PushBase_5.3.00_MoEngageNotificationUtils addNotificationToInboxIfRequired() : Exception ", e);
        }

    }

    /**
     * Parses the JSON string under moe_template_meta. It adds template_name when the name is
     * non-empty, and card_id and widget_id when they differ from -1, the value the code treats as
     * unset. A missing or empty string adds nothing, and invalid JSON is logged and skipped.
     */
    public static void addTemplateMetaToProperties(Bundle pushPayload,
                                                    EventAttributes builder) {
        try {
            if (!pushPayload.containsKey("moe_template_meta")) {
                return;
            }

            String templateMeta = pushPayload.getString("moe_template_meta");
            if (PendingIntentHelper.isEmpty(templateMeta)) {
                return;
            }
            TemplateMeta templateMetaObject = TemplateMeta.fromJson(
                    new JSONObject(templateMeta));

            if (!PendingIntentHelper.isEmpty(templateMetaObject.getName())) {
                builder.addAttribute("template_name", templateMetaObject.getName());
            }
            if (templateMetaObject.getCardId() != -1) {
                builder.addAttribute("card_id", templateMetaObject.getCardId());
            }
            if (templateMetaObject.getWidgetId() != -1) {
                builder.addAttribute("widget_id", templateMetaObject.getWidgetId());
            }
        } catch (Exception e) {
            Logger.e("PushBase_5.3.00_MoEngageNotificationUtils addTemplateMetaToProperties() : ", e);
        }
    }

    /**
     * Puts each bundle entry into a JSONObject under its key. An entry that put rejects, such as a
     * non-finite double, is logged and left out while the rest are kept. An empty bundle gives
     * "{}", and the bundle itself must not be null, because keySet is called outside the try.
     */
    public static String convertBundleToJsonString(Bundle bundle) {
        Set<String> keys = bundle.keySet();
        JSONObject json = new JSONObject();
        for (String key : keys) {
            try {
                json.put(key, bundle.get(key));
            } catch (Exception e) {
                Logger.e("PushBase_5.3.00_MoEngageNotificationUtils convertBundleToJsonString() : ", e);
            }
        }
        return json.toString();
    }

    /**
     * Wraps the work in a Task submitted to TaskHandler, so this method returns once the task is
     * queued, not when files are gone. Nothing is deleted when the payload is null, has no
     * campaign id or sets skipImageDeletion.
     */
    public static void deleteImagesIfRequired(final Context context, final Bundle payload) {
        try {
            Task task = new Task() {
                @Override
                public void execute() {
                    try {
                        NotificationPayload notificationPayload = new PayloadBuilder()
                                .build(context, payload);
                        if (notificationPayload == null
                                || StringUtils.isEmpty(notificationPayload.campaignId)
                                || notificationPayload.skipImageDeletion) {
                            return;
                        }
                        ImageStore imageLoader = new ImageStore(context);
                        // Images are looked up and removed by campaign id, so every image stored
                        // under that campaign goes at once.
                        if (imageLoader.hasImages(notificationPayload.campaignId)) {
                            imageLoader.deleteImages(notificationPayload.campaignId);
                        }
                    } catch (Exception e) {
                        Logger.e("PushBase_5.3.00_MoEngageNotificationUtils execute() : ", e);
                    }
                }
            };
            TaskHandler.getInstance().submit(task);
        } catch (Exception ex) {
            Logger.e("PushBase_5.3.00_MoEngageNotificationUtils deleteImagesIfRequired() : ", ex);
        }
    }


    /**
     * Targets PushClickDialogTracker in a new task that clears any existing one, carrying the
     * whole payload plus MOE_NOTIFICATION_ID. NotificationBuilder uses it for the remindLater
     * action.
     */
    public static Intent createDialogClickIntent(Context context, Bundle pushPayload,
                                                 int notificationId) {
        Intent launchIntent = new Intent(context, PushClickDialogTracker.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchIntent.putExtras(pushPayload).putExtra("MOE_NOTIFICATION_ID", notificationId);
        return launchIntent;
    }


    /**
     * Sets the current time in milliseconds as the action, which makes each intent differ under
     * Intent.filterEquals. A PendingIntent built from it is therefore not matched with an earlier
     * one that differs only in extras.
     */
    public static Intent createTrackerIntent(Context context, Bundle pushPayload, int notificationId) {
        Intent launchIntent = new Intent(context, PushTracker.class);
        launchIntent.setAction(System.currentTimeMillis() + "");
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtras(pushPayload).putExtra("MOE_NOTIFICATION_ID", notificationId);
        return launchIntent;
    }

    /**
     * Before Android O there are no channels, so any id counts as valid. From O on, the channel
     * must already be registered, and a missing NotificationManager counts as invalid.
     * NotificationBuilder.setChannelId falls back to moe_default_channel when this returns false.
     */
    public static boolean isNotificationChannelValid(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return false;
        }
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        return channel != null;
    }

    /**
     * False when the key is absent. A re-notified payload gets the moe_rich_content channel and no
     * custom sound in NotificationBuilder.
     */
    public static boolean isReNotify(Bundle extras) {
        return extras.getBoolean("moe_re_notify", false);
    }

    /**
     * Tracks a click on a push notification.
     *
     * @param context application context
     * @param intent  the intent which is linked to the action.
     */
    public static void logNotificationClick(final Context context, final Intent intent) {
        try {
            Logger.d("PushBase_5.3.00_MoEngageNotificationUtils logNotificationClick() : Will log notification click.");
            if (intent == null) {
                return;
            }
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }

            if (!PushPlatformHelper.getInstance().isPlatformPayload(extras)) {
                return;
            }

            // A missing id defaults to an empty string, so missing and empty ids take the same
            // early return.
            String campaignId = extras.getString("gcm_campaign_id", "");
            if (StringUtils.isEmpty(campaignId)) {
                Logger.w("PushBase_5.3.00_MoEngageNotificationUtils logNotificationClick() : Either campaign id is not present or empty string.");
                return;
            }
            EventAttributes attributes = new EventAttributes();
            // Keep only the part of the campaign id before the "DTSDK" marker.
            if (campaignId.contains("DTSDK")) {
                // For example, "c42DTSDK9" becomes "c42"; if the id starts with the marker, the
                // result is an empty string and is still logged.
                campaignId = campaignId.substring(0, campaignId.indexOf("DTSDK"));
                // The trimmed id goes back into extras, the bundle later passed to dispatchClick.
                extras.putString("gcm_campaign_id", campaignId);
            }

            attributes.addAttribute("gcm_campaign_id",
                    campaignId);
            // moe_action_id is put on each action button's intent by
            // NotificationBuilder.addActionButtons.
            if (extras.containsKey("moe_action_id")) {
                attributes.addAttribute("gcm_action_id",
                        extras.getString("moe_action_id"));
            }
            addAttributes(extras, attributes);

            // These keys were already copied into the attributes by addAttributes from extras, so
            // they are removed from the intent only after being read.
            intent.removeExtra("moe_template_meta");
            intent.removeExtra("shownOffline");
            intent.removeExtra("moe_push_source");
            intent.removeExtra("from_appOpen");
            intent.removeExtra("moe_cid_attr");
            // The event is recorded before dispatchClick inside the same try, so an exception here
            // also skips dispatchClick.
            MoEHelper.getInstance(context)
                    .trackEvent("NOTIFICATION_CLICKED_MOE", attributes);
            dispatchClick(context, extras);
        } catch (Exception e) {
            Logger.e("PushBase_5.3.00_MoEngageNotificationUtils logNotificationClicked", e);
        }
    }

    /**
     * Tracks the display of a push notification.
     *
     * @param context application context
     * @param extras  notification payload
     */
    public static void logNotificationImpression(Context context, Bundle extras) {
        try {

            if (!PushPlatformHelper.getInstance().isPlatformPayload(extras)) {
                return;
            }

            String campaignId = extras.getString("gcm_campaign_id", "");

            if (StringUtils.isEmpty(campaignId)) {
                Logger.d("PushBase_5.3.00_MoEngageNotificationUtils logNotificationImpression() : Either campaign id is not present or empty string.");
                return;
            }

            EventAttributes eventBuilder = new EventAttributes();
            // Default attributes are added only for impressions; the click event in
            // logNotificationClick does not add them.
            eventBuilder.addDefaultAttributes();
            // Same DTSDK trimming as the click path, but only the bundle is updated; the attribute
            // below reads the id back from it, so both hold the trimmed id.
            if (campaignId.contains("DTSDK")) {
                int index = campaignId.indexOf("DTSDK");
                extras.putString("gcm_campaign_id",
                        campaignId.substring(0, index));
            }
            eventBuilder.addAttribute("gcm_campaign_id",
                    extras.getString("gcm_campaign_id"));
            addAttributes(extras, eventBuilder);
            MoEHelper.getInstance(context).trackEvent("NOTIFICATION_RECEIVED_MOE", eventBuilder);
        } catch (Exception e) {
            Logger.e("PushMessageListener:trackNotification", e);
        }
    }

    /**
     * Scales a landscape bitmap to the width of the device's screen.
     *
     * @param bitmap : bitmap to scale
     * @return scaled bitmap
     */
    public static Bitmap scaleBitmapToDeviceSpecs(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Only landscape bitmaps are scaled, keeping the aspect ratio with integer math: a
        // 2000x1000 image on a 1080-pixel-wide screen becomes 1080x540. Square and portrait images
        // come back unchanged, and a failed scale returns the original.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int newHeight = metrics.widthPixels * bitmap.getHeight() / bitmap.getWidth();
            try {
                bitmap = Bitmap.createScaledBitmap(bitmap, metrics.widthPixels, newHeight, true);
            } catch (Exception e) {
                Logger.e("PushBase_5.3.00_MoEngageNotificationUtils scaleBitmapToDeviceSpecs", e);
            }
        }
        return bitmap;
    }

    /**
     * Passes the payload of a clicked notification to the push controller.
     *
     * @param context application context
     * @param bundle  the notification payload
     */
    public static void dispatchClick(Context context, Bundle bundle) {
        // Uses the controller from PushControllerProvider, creating it on first use with the
        // current SdkConfig.
        PushControllerProvider.INSTANCE.getController(context, SdkConfig.getConfig())
                .notifyClick(bundle);
    }
}
