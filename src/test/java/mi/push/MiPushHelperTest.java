/*
 * The vendor transport's entry points: a pushed payload shown as a notification (or not), and a
 * click on a notification that the transport showed itself.
 */
package mi.push;

import static app.push.PushTestKit.drain;
import static app.push.PushTestKit.events;
import static app.push.PushTestKit.inbox;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.push.PushTestKit;
import backend.PushBackendServer;
import com.moengage.pushbase.activities.PushClickDialogTracker;
import com.moengage.pushbase.activities.PushTracker;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.mipush.sdk.MiPushMessage;
import sdk.SdkConfig;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiPushHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The helper is a shared instance, so the state it keeps carries across the tests.
     */
    private final MiPushHelper helper = MiPushHelper.Instance.getInstance();
    private PushBackendServer backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test, so the event counts and empty checks see only this test's
        // posts.
        backend = PushTestKit.backend();
    }

    @After
    public void tearDown() {
        // Restores sdkEnabled, which silentIncompleteOrDisabledShowNothing switches off, so later
        // tests in the same process run with the SDK on.
        SdkConfig.getConfig().sdkEnabled = true;
        backend.stop();
    }

    private List<Notification> posted() {
        // Every notification posted through the shadowed NotificationManager since the test began.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void completePayloadIsPostedAndRecorded() throws Exception {
        helper.passPushPayload(app, new MiPushMessage(PushTestKit.SAMPLE));
        // Lets the work that left the calling thread finish before anything is checked.
        drain();

        Notification n = posted().get(0);
        assertEquals("Sale", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("50% off today", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Shop", n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals("50% off today", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // A payload without an image goes on the default channel; the image test expects
        // moe_rich_content instead.
        assertEquals("moe_default_channel", n.getChannelId());
        assertEquals(2, n.actions.length);
        assertEquals("Open", n.actions[0].title.toString());
        // getSavedIntent exposes the intent wrapped by the action's PendingIntent, so its target
        // and extras can be checked.
        Intent open = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        assertEquals(PushTracker.class.getName(), open.getComponent().getClassName());
        assertEquals("a1", open.getStringExtra("moe_action_id"));
        assertEquals(PushClickDialogTracker.class.getName(),
                shadowOf(n.actions[1].actionIntent).getSavedIntent().getComponent().getClassName());

        JSONObject received = events(backend, "NOTIFICATION_RECEIVED_MOE").get(0);
        assertEquals("c42", received.getString("gcm_campaign_id"));
        // Payloads handed over by this transport are recorded with source pushAmpPlus.
        assertEquals("pushAmpPlus", received.getString("source"));
        assertEquals("c42", inbox(app).getJSONObject(0).getString("campaign_id"));
    }

    @Test
    public void imagePayloadGetsBigPictureAndSkipsInbox() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 400 by 200 PNG served from a local server, so the image download needs no network.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 picks a free port; the payload URL is built from the port actually bound.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        images.start();
        try {
            String json = new JSONObject(PushTestKit.SAMPLE).put("gcm_skip_inbox", "true")
                    .put("gcm_image_url", "http://127.0.0.1:" + images.getAddress().getPort() + "/a.png").toString();
            helper.passPushPayload(app, new MiPushMessage(json));
            drain();
        } finally {
            // The server stops right after drain, so the image must already have been fetched by
            // then.
            images.stop(0);
        }
        Notification n = posted().get(0);
        assertEquals("moe_rich_content", n.getChannelId());
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        // gcm_skip_inbox keeps the campaign out of the inbox, yet its received event is still
        // sent.
        assertEquals(1, events(backend, "NOTIFICATION_RECEIVED_MOE").size());
        assertEquals(0, inbox(app).length());
    }

    @Test
    public void silentIncompleteOrDisabledShowNothing() throws Exception {
        // A silent notification type: no notification may be shown.
        helper.passPushPayload(app, new MiPushMessage(new JSONObject(PushTestKit.SAMPLE)
                .put("gcm_notificationType", "gcm_silentNotification").toString()));
        // A payload with no gcm_title: incomplete, so nothing is shown.
        helper.passPushPayload(app, new MiPushMessage("{\"gcm_campaign_id\":\"c1\",\"gcm_alert\":\"no title\"}"));
        // A one-element array so the anonymous subclass below can count the reads.
        final int[] reads = {0};
        SdkConfig.getConfig().sdkEnabled = false;
        // With the SDK disabled, getContent must never be read, so the payload is dropped before
        // it is parsed.
        helper.passPushPayload(app, new MiPushMessage(PushTestKit.SAMPLE) {
            @Override
            public String getContent() {
                reads[0]++;
                return super.getContent();
            }
        });
        drain();
        assertEquals(0, reads[0]);
        assertTrue(posted().isEmpty());
        // None of the three payloads posts anything to the backend, the silent one included.
        assertTrue(backend.all().isEmpty());
    }

    @Test
    public void vendorShownNotificationClick() throws Exception {
        MiPushMessage invalid = new MiPushMessage("{\"gcm_title\":\"no campaign\"}");
        // A payload without a campaign id, or empty content, is not taken as one from the
        // platform.
        assertFalse(helper.isFromMoEngagePlatform(invalid));
        assertFalse(helper.isFromMoEngagePlatform(new MiPushMessage("")));
        helper.onNotificationClicked(app, invalid);
        // A click on a payload not from the platform starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        MiPushMessage valid = new MiPushMessage(PushTestKit.SAMPLE);
        assertTrue(helper.isFromMoEngagePlatform(valid));
        helper.onNotificationClicked(app, valid);
        Intent tracker = shadowOf(app).getNextStartedActivity();
        assertEquals(PushTracker.class.getName(), tracker.getComponent().getClassName());
        // The click sets the received time, since no notification posted by the SDK carried one.
        assertTrue(tracker.getLongExtra("MOE_MSG_RECEIVED_TIME", 0) > 0);
        assertEquals("pushAmpPlus", tracker.getStringExtra("moe_push_source"));
        drain();
        // The click also records the received event and the inbox entry, but posts no notification
        // because the transport showed it.
        assertEquals("c42", events(backend, "NOTIFICATION_RECEIVED_MOE").get(0).getString("gcm_campaign_id"));
        assertEquals(1, inbox(app).length());
        assertTrue(posted().isEmpty());
    }
}
