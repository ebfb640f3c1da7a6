/*
 * Turns a NotificationPayload into a NotificationCompat.Builder. The constructor derives the
 * title, message and summary once through createStyle. build then settles the channel and applies
 * text, icons, color, expanded text, sound and action buttons in that order. addRichContent,
 * addClearedIntent and addAutoDismiss are separate steps; applied to a builder from build,
 * addRichContent replaces the style and channel that build set. setChannelId overwrites
 * payload.channelId, so building changes the payload object.
 */
package app.push;

import android.R;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.text.HtmlCompat;

import com.moengage.pushbase.MoEPushReceiver;
import com.moengage.pushbase.push.MoEPushWorker;

import core.logger.Logger;
import model.ActionButton;
import model.StyleContent;
import payload.NotificationPayload;
import sdk.SdkConfig;
import utils.PendingIntentHelper;
import utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBuilder {
    public NotificationPayload payload;
    public Context context;
    public Intent intent;
    /**
     * Computed once in the constructor, so later changes to the payload's content are not
     * reflected in the notification text.
     */
    public StyleContent style;
    public int notificationId;

    public NotificationBuilder(Context context, NotificationPayload payload, int notificationId, Intent clickIntent) {
        this.context = context;
        this.payload = payload;
        this.notificationId = notificationId;
        this.intent = clickIntent;
        style = createStyle();
    }

    /**
     * Adds one action per button that has JSON: remindLater opens the dialog tracker, and any
     * other name opens the tracker activity. Each carries moe_action_id and the wrapper from
     * createActionJson. Buttons without JSON are skipped, and an exception stops the remaining
     * buttons while keeping those already added.
     */
    public final void addActionButtons(NotificationCompat.Builder builder) {
        if (payload.actionButtons == null || payload.actionButtons.isEmpty()) {
            return;
        }
        try {
            for (int i = 0; i < payload.actionButtons.size(); i++) {
                ActionButton button = payload.actionButtons.get(i);

                if (button.json != null) {
                    Intent actionIntent;
                    if ("remindLater".equals(button.json.getString("name"))) {
                        actionIntent = NotificationUtils.createDialogClickIntent(context, payload.extras, notificationId);

                    } else {
                        actionIntent = NotificationUtils.createTrackerIntent(context, payload.extras, notificationId);
                    }
                    actionIntent.putExtra("moe_action_id", button.id);
                    actionIntent.putExtra("moe_action", createActionJson(button.json).toString());

                    // The request code is notificationId + i + 1000; notification 7 gives 1007,
                    // 1008 and so on, which differ from the content intent's request code of 7.
                    int actionUniqueId = notificationId + (i + 1000);
                    PendingIntent pendingIntent = PendingIntentHelper.getActivity(context, actionUniqueId, actionIntent);

                    builder.addAction(new NotificationCompat.Action(getImageResourceId(button.icon), button.title, pendingIntent));
                }
            }
        } catch (Exception e) {
            Logger.e("PushBase_5.3.00_NotificationBuilder addActionButtonToNotification() : ", e);
        }
    }

    /**
     * -1 means no auto dismissal. Otherwise autoDismissTime is taken as seconds since the epoch
     * and multiplied by 1000 for the RTC_WAKEUP alarm, so 90 becomes 90000 ms. The alarm
     * broadcasts to MoEPushReceiver with the notification id as both extra and request code.
     */
    public void addAutoDismiss() {
        if (payload.autoDismissTime == -1L) {
            return;
        }
        Logger.d("PushBase_5.3.00_NotificationBuilder addAutoDismissIfAny() : Dismiss time: " + payload.autoDismissTime);
        Intent intent = new Intent(context, MoEPushReceiver.class);
        intent.putExtra("MOE_ACTION_NOTIFICATION_AUTO_DISMISS", notificationId);
        intent.setAction("MOE_ACTION_NOTIFICATION_AUTO_DISMISS");
        PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context, notificationId, intent);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, payload.autoDismissTime * 1000L, pendingIntent);
    }

    /**
     * Sets both ends of the notification. Dismissal sends the payload extras to MoEPushWorker with
     * ACTION_NOTIFICATION_CLEARED, and a tap launches the click intent given to the constructor.
     * Both use notificationId as request code.
     */
    public void addClearedIntent(NotificationCompat.Builder builder) {
        Intent clearedIntent = new Intent(context, MoEPushWorker.class);
        clearedIntent.putExtras(payload.extras);
        clearedIntent.setAction("ACTION_NOTIFICATION_CLEARED");
        builder.setDeleteIntent(PushUtils.createPendingIntent(context, notificationId, clearedIntent));
        builder.setContentIntent(PendingIntentHelper.getActivity(context, notificationId, intent));
    }

    /**
     * Gets the image for payload.imageUrl through StringUtils.getBitmap and scales landscape
     * images to the screen width. Without an image the builder comes back unchanged; otherwise a
     * big-picture style and the moe_rich_content channel replace what build set.
     */
    public NotificationCompat.Builder addRichContent(NotificationCompat.Builder builder) {
        Bitmap image = NotificationUtils.scaleBitmapToDeviceSpecs(context, StringUtils.getBitmap(payload.imageUrl));
        if (image == null) {
            return builder;
        }

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle().bigPicture(image);
        bigPictureStyle.setBigContentTitle(style.getTitle());

        // Below Android N a non-empty summary fills the summary line; from N on, or with no
        // summary, the message is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !PendingIntentHelper.isEmpty(style.getSummary())) {
            bigPictureStyle.setSummaryText(style.getSummary());
        } else {
            bigPictureStyle.setSummaryText(style.getMessage());
        }
        builder.setStyle(bigPictureStyle).setChannelId("moe_rich_content");
        return builder;
    }


    public NotificationCompat.Builder build() {
        // Must run first, because the builder's channel is read from payload.channelId, which
        // setChannelId may rewrite.
        setChannelId();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                payload.channelId);
        builder.setContentTitle(style.getTitle()).setContentText(style.getMessage());
        if (!PendingIntentHelper.isEmpty(style.getSummary())) {
            builder.setSubText(style.getSummary());
        }

        addSmallIcon(builder);
        addLargeIcon(builder);
        // -1 means no color is configured; any other value is a color resource id resolved through
        // the app resources.
        if (SdkConfig.getConfig().pushConfig.getNotificationConfig().getColor() != -1) {
            builder.setColor(context.getResources()
                    .getColor(SdkConfig.getConfig().pushConfig.getNotificationConfig().getColor()));
        }
        // Shows the full message when expanded; a later addRichContent call replaces this style.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().setBigContentTitle(style.getTitle())
                .bigText(style.getMessage());
        if (!PendingIntentHelper.isEmpty(style.getSummary())) {
            bigTextStyle.setSummaryText(style.getSummary());
        }
        builder.setStyle(bigTextStyle);

        // Sound
        if (!StringUtils.isEmpty(payload.soundName) && !NotificationUtils.isReNotify(payload.extras)) {
            Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + payload.soundName);
            if (soundUri != null) {
                builder.setSound(soundUri);
            }
        }

        addActionButtons(builder);
        return builder;
    }

    /**
     * Wraps one action in an actions array, so {"name":"x"} becomes {"actions":[{"name":"x"}]},
     * the form stored in the moe_action extra.
     */
    public final JSONObject createActionJson(JSONObject json) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(json);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("actions", jsonArray);
        return jsonObject;
    }

    /**
     * Resolves the icon name to a drawable id. It looks first among the app's
     * drawables, then in android.R.drawable by reflection. An empty name, a name found in neither
     * place, or a reflection error gives 0.
     */
    public final int getImageResourceId(String iconName) {
        if (StringUtils.isEmpty(iconName)) {
            return 0;
        }
        try {
            int id = context.getResources()
                    .getIdentifier(iconName, "drawable", context.getPackageName());
            if (id > 0) {
                return id;
            }
            id = R.drawable.class.getField(iconName).getInt(null);
            if (id > 0) {
                return id;
            }
        } catch (Exception e) {
            Logger.e("PushBase_5.3.00_NotificationBuilder getImageResourceId() : ", e);
        }
        return 0;
    }

    /**
     * When the payload is custom or summary-styled, the title, message and summary are parsed as
     * HTML, and an empty summary becomes "" without being parsed. Otherwise the raw text is kept,
     * including a null summary.
     */
    public final StyleContent createStyle() {
        if (payload.isCustomStyle || payload.isSummaryStyled) {
            return new StyleContent(
                    HtmlCompat.fromHtml(payload.content.title, HtmlCompat.FROM_HTML_MODE_COMPACT),
                    HtmlCompat.fromHtml(payload.content.message, HtmlCompat.FROM_HTML_MODE_COMPACT),
                    StringUtils.isEmpty(payload.content.summary) ? "" : HtmlCompat.fromHtml(payload.content.summary, HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
        return new StyleContent(payload.content.title, payload.content.message, payload.content.summary);
    }

    /**
     * Runs only on Lollipop and later with large icons enabled. It uses the bitmap from
     * largeIconUrl when one is given, else decodes the configured small icon resource; a null
     * bitmap leaves the large icon unset.
     */
    public final void addLargeIcon(NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (!SdkConfig.getConfig().pushConfig.getNotificationConfig().isLargeIconEnabled()) {
            return;
        }
        Bitmap largeImage;
        if (!StringUtils.isEmpty(payload.largeIconUrl)) {
            largeImage = StringUtils.getBitmap(payload.largeIconUrl);
        } else {
            largeImage = BitmapFactory.decodeResource(context.getResources(),
                    SdkConfig.getConfig().pushConfig.getNotificationConfig().getSmallIcon(), null);
        }
        if (largeImage != null) {
            builder.setLargeIcon(largeImage);
        }
    }

    /**
     * Picks the pre-Lollipop or Lollipop icon by API level. -1 means unset and leaves the builder
     * without a small icon, the same pair PushValidator.isSupportedOnDevice checks.
     */
    public final void addSmallIcon(NotificationCompat.Builder builder) {
        int icon;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            icon = SdkConfig.getConfig().pushConfig.getNotificationConfig().getSmallIcon();
        } else {
            icon = SdkConfig.getConfig().pushConfig.getNotificationConfig().getSmallIconLollipop();
        }
        if (icon != -1) {
            builder.setSmallIcon(icon);
        }
    }

    /**
     * Re-notified payloads always go to moe_rich_content. Others keep their own channel only if it
     * exists on the device, which always holds before Android O; otherwise they fall back to
     * moe_default_channel.
     */
    public final void setChannelId() {
        if (NotificationUtils.isReNotify(payload.extras)) {
            payload.channelId = "moe_rich_content";
            return;
        }

        if (!NotificationUtils.isNotificationChannelValid(context, payload.channelId)) {
            payload.channelId = "moe_default_channel";
        }
    }
}
