/*
 * What happens to a shown notification: a tap or action tap (PushTracker), a swipe away
 * (MoEPushWorker) and the auto-dismiss alarm (MoEPushReceiver).
 */
package app.push;

import static app.push.PushTestKit.drain;
import static app.push.PushTestKit.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import backend.PushBackendServer;
import com.moengage.pushbase.MoEPushReceiver;
import com.moengage.pushbase.activities.PushTracker;
import com.moengage.pushbase.push.MoEPushWorker;
import storage.ImageStore;
import utils.StringUtils;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTargetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private PushBackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = PushTestKit.backend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Notification show(JSONObject json) throws Exception {
        PushManager.getInstance().showNotification(app, StringUtils.jsonToBundle(json));
        drain();
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void tapAndActionTapRecordClickAndOpenApp() throws Exception {
        Notification n = show(new JSONObject(PushTestKit.SAMPLE));
        PushTracker tracker = Robolectric.buildActivity(PushTracker.class,
                shadowOf(n.contentIntent).getSavedIntent()).create().get();
        assertTrue(tracker.isFinishing());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zalronor.zalronor.MainActivity", opened.getComponent().getClassName());
        assertEquals("Sale", opened.getStringExtra("gcm_title"));

        Robolectric.buildActivity(PushTracker.class, shadowOf(n.actions[0].actionIntent).getSavedIntent()).create();
        drain();
        List<JSONObject> clicks = events(backend, "NOTIFICATION_CLICKED_MOE");
        assertEquals("c42", clicks.get(0).getString("gcm_campaign_id"));
        assertFalse(clicks.get(0).has("gcm_action_id"));
        assertEquals("a1", clicks.get(1).getString("gcm_action_id"));
        assertTrue(PushTestKit.inbox(app).getJSONObject(0).getBoolean("clicked"));
    }

    @Test
    public void dismissDeletesImagesAndAlarmCancels() throws Exception {
        File images = new File(app.getFilesDir(), "push_images/c7");
        assertTrue(images.mkdirs() && new File(images, "big.png").createNewFile());
        long dismissAt = System.currentTimeMillis() / 1000 + 60;
        Notification n = show(new JSONObject(PushTestKit.SAMPLE).put("gcm_campaign_id", "c7")
                .put("gcm_dismiss_time", String.valueOf(dismissAt)));

        Robolectric.buildIntentService(MoEPushWorker.class, shadowOf(n.deleteIntent).getSavedIntent())
                .create().handleIntent();
        drain();
        assertFalse(new ImageStore(app).hasImages("c7"));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(dismissAt * 1000, alarm.triggerAtTime);
        new MoEPushReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
