/*
 * The rules the push pipeline rests on: PushUtils, NotificationUtils, PushValidator and
 * NotificationBuilder's channel and icon choices.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import core.PayloadBuilder;
import core.PushDataProvider;
import payload.NotificationPayload;
import sdk.EventAttributes;
import sdk.NotificationConfig;
import sdk.PushConfig;
import sdk.SdkConfig;
import storage.CoreRepository;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs under Robolectric, so the real Android classes used here (Bundle, Uri, PendingIntent,
 * SharedPreferences, NotificationManager) back every check. All tests share the one Application
 * that RuntimeEnvironment supplies.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRulesTest {
    /**
     * The context handed to the code under test. Preferences written through it stay in place for
     * the rest of the test, which is why pushValidator clears one store before it sets the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a payload the way incoming push data arrives: the JSON text is parsed, flattened into
     * a Bundle by StringUtils.jsonToBundle, then passed to PayloadBuilder. Malformed text throws
     * JSONException from the JSONObject constructor before the builder is reached.
     */
    private NotificationPayload payload(String json) throws Exception {
        return new PayloadBuilder().build(app, utils.StringUtils.jsonToBundle(new JSONObject(json)));
    }

    @Test
    public void pushUtils() {
        // One string, one int and one null string, to see how addPayloadToUri renders each kind of
        // value.
        Bundle extras = new Bundle();
        extras.putString("a", "x");
        extras.putInt("n", 5);
        extras.putString("z", null);
        Uri.Builder uri = Uri.parse("app://open").buildUpon();
        PushUtils.addPayloadToUri(uri, extras);
        Uri built = uri.build();
        assertEquals("x", built.getQueryParameter("a"));
        // The int comes back as the text "5". The null value leaves no parameter at all, not even
        // an empty one.
        assertEquals("5", built.getQueryParameter("n"));
        assertFalse(built.getQueryParameterNames().contains("z"));

        Bundle actions = new Bundle();
        // getActionsFromBundle reads the "actions" array inside the JSON string stored under
        // moe_action, so one entry gives length 1.
        actions.putString("moe_action", "{\"actions\":[{\"name\":\"open\"}]}");
        assertEquals(1, PushUtils.getActionsFromBundle(actions).length());
        // Unparseable JSON and a missing key both give an empty array rather than an exception.
        actions.putString("moe_action", "{broken");
        assertEquals(0, PushUtils.getActionsFromBundle(actions).length());
        assertEquals(0, PushUtils.getActionsFromBundle(new Bundle()).length());

        // The PendingIntent keeps the request code it was given and targets a service, as the
        // shadow reports.
        PendingIntent pending = PushUtils.createPendingIntent(app, 2, new Intent("x"));
        assertEquals(2, shadowOf(pending).getRequestCode());
        assertTrue(shadowOf(pending).isServiceIntent());
    }

    @Test
    public void notificationUtils() throws Exception {
        // The values are deliberately mixed: a boolean, the string "TRUE" for from_appOpen, and
        // two JSON strings that addAttributes must unpack.
        Bundle bundle = new Bundle();
        bundle.putBoolean("shownOffline", false);
        bundle.putString("moe_push_source", "pushAmpPlus");
        bundle.putString("from_appOpen", "TRUE");
        bundle.putString("moe_template_meta", "{\"templateName\":\"t1\",\"cardId\":3}");
        bundle.putString("moe_cid_attr", "{\"k\":1}");
        EventAttributes attributes = new EventAttributes();
        NotificationUtils.addAttributes(bundle, attributes);
        // The expected text pins both the key order and every conversion. shownOffline is expected
        // as true. moe_push_source is renamed to source. "TRUE" becomes boolean true. templateName
        // and cardId become template_name and card_id. The number 1 inside moe_cid_attr comes out
        // as the string "1".
        assertEquals("{\"shownOffline\":true,\"source\":\"pushAmpPlus\",\"from_appOpen\":true,"
                + "\"template_name\":\"t1\",\"card_id\":3,\"k\":\"1\"}", attributes.build().toString());

        Bundle small = new Bundle();
        small.putString("a", "x");
        small.putInt("n", 5);
        // Both sides are reparsed through JSONObject, so the comparison does not depend on the key
        // order of the produced string.
        assertEquals(new JSONObject("{\"a\":\"x\",\"n\":5}").toString(),
                new JSONObject(NotificationUtils.convertBundleToJsonString(small)).toString());

        // The screen width under Robolectric's default display metrics; the expected scaled size
        // is derived from it.
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // A 2000×1000 bitmap is scaled to the screen width with its 2:1 shape kept, so its height
        // becomes width / 2.
        Bitmap wide = NotificationUtils.scaleBitmapToDeviceSpecs(app, Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888));
        assertEquals(width, wide.getWidth());
        assertEquals(width / 2, wide.getHeight());
        Bitmap tall = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        // A 100×200 bitmap comes back as the very same instance, not a copy.
        assertSame(tall, NotificationUtils.scaleBitmapToDeviceSpecs(app, tall));
    }

    @Test
    public void pushValidator() throws Exception {
        PushValidator validator = new PushValidator();
        // Clearing the static controller makes the validator build a fresh one on this context. It
        // is cleared again afterwards so that later tests also start fresh.
        PushControllerProvider.controller = null;
        // With no preferences written, push counts as enabled.
        assertTrue(validator.isPushEnabled(app));
        // commit() writes synchronously, so the very next isPushEnabled call already sees the
        // opt-out.
        app.getSharedPreferences(CoreRepository.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(CoreRepository.KEY_PUSH_OPTED_OUT, true).commit();
        assertFalse(validator.isPushEnabled(app));
        // With the opt-out cleared, a false push-enabled flag in the push data store disables push
        // on its own. Either store can turn push off.
        app.getSharedPreferences(CoreRepository.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        app.getSharedPreferences(PushDataProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(PushDataProvider.KEY_PUSH_ENABLED, false).commit();
        assertFalse(validator.isPushEnabled(app));
        PushControllerProvider.controller = null;

        // The default config is supported. The config named noIcon, whose NotificationConfig
        // carries -1 values, is rejected.
        assertTrue(validator.isSupportedOnDevice(SdkConfig.getConfig()));
        SdkConfig noIcon = new SdkConfig();
        noIcon.pushConfig = new PushConfig(new NotificationConfig(1, -1, -1, false));
        assertFalse(validator.isSupportedOnDevice(noIcon));

        // The type is compared case-sensitively: only the exact value counts as silent. A
        // different case, or no type at all, is not silent.
        assertTrue(validator.isSilentNotification(payload("{\"gcm_notificationType\":\"gcm_silentNotification\"}")));
        assertFalse(validator.isSilentNotification(payload("{\"gcm_notificationType\":\"GCM_silentNotification\"}")));
        assertFalse(validator.isSilentNotification(payload("{}")));

        // Campaign id, title and alert must all be present. A missing title fails, and so does an
        // empty campaign id.
        assertTrue(validator.hasRequiredFields(payload("{\"gcm_campaign_id\":\"c\",\"gcm_title\":\"t\",\"gcm_alert\":\"m\"}")));
        assertFalse(validator.hasRequiredFields(payload("{\"gcm_campaign_id\":\"c\",\"gcm_alert\":\"m\"}")));
        assertFalse(validator.hasRequiredFields(payload("{\"gcm_campaign_id\":\"\",\"gcm_title\":\"t\",\"gcm_alert\":\"m\"}")));
    }

    @Test
    public void notificationBuilderChannelAndIcons() throws Exception {
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                new NotificationChannel("mine", "Mine", NotificationManager.IMPORTANCE_LOW));
        // Left open so that each case appends its channel id and the closing brace.
        String base = "{\"gcm_campaign_id\":\"c\",\"gcm_title\":\"t\",\"gcm_alert\":\"m\",\"gcm_channel_id\":";
        // A channel that exists in NotificationManager ("mine", created just above) is used as
        // given. An unknown id falls back to moe_default_channel.
        assertEquals("mine", new NotificationBuilder(app, payload(base + "\"mine\"}"), 1, new Intent()).build().build().getChannelId());
        assertEquals("moe_default_channel", new NotificationBuilder(app, payload(base + "\"none\"}"), 1, new Intent()).build().build().getChannelId());
        NotificationPayload again = payload(base + "\"mine\"}");
        // With moe_re_notify set, moe_rich_content is chosen even though the payload names an
        // existing channel, so the flag takes precedence over the payload's channel.
        again.extras.putBoolean("moe_re_notify", true);
        assertEquals("moe_rich_content", new NotificationBuilder(app, again, 1, new Intent()).build().build().getChannelId());

        NotificationBuilder builder = new NotificationBuilder(app, again, 1, new Intent());
        // Names resolve against android.R.drawable. A known name gives its id, while an unknown or
        // empty name gives 0 instead of throwing.
        assertEquals(android.R.drawable.ic_delete, builder.getImageResourceId("ic_delete"));
        assertEquals(0, builder.getImageResourceId("no_such_icon"));
        assertEquals(0, builder.getImageResourceId(""));
    }
}
