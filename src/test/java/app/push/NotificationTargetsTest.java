/*
 * What happens to a shown notification: a tap or action tap (PushTracker), remind later
 * (PushClickDialogTracker), a swipe away (MoEPushWorker) and the auto-dismiss alarm
 * (MoEPushReceiver).
 */
package app.push;

import static app.push.PushTestKit.drain;
import static app.push.PushTestKit.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import backend.PushBackendServer;
import com.moengage.pushbase.MoEPushReceiver;
import com.moengage.pushbase.activities.PushClickDialogTracker;
import com.moengage.pushbase.activities.PushTracker;
import com.moengage.pushbase.push.MoEPushWorker;
import storage.ImageStore;
import utils.StringUtils;

import java.io.File;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Robolectric runs the Android framework inside the JVM. Each test starts a fresh backend and
 * stops it afterwards, so events(backend, ...) sees only that test's reports.
 */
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

    /**
     * The payload reaches PushManager as a Bundle whose values are all strings (see jsonToBundle).
     * drain lets pending work finish, and get(0) throws if nothing was posted.
     */
    private Notification show(JSONObject json) throws Exception {
        PushManager.getInstance().showNotification(app, StringUtils.jsonToBundle(json));
        drain();
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void tapAndActionTapRecordClickAndOpenApp() throws Exception {
        Notification n = show(new JSONObject(PushTestKit.SAMPLE));
        // The tap is replayed by building PushTracker from the intent saved in contentIntent. It
        // finishes at once, cancels the notification and starts the main activity with the payload
        // extras such as gcm_title.
        PushTracker tracker = Robolectric.buildActivity(PushTracker.class,
                shadowOf(n.contentIntent).getSavedIntent()).create().get();
        assertTrue(tracker.isFinishing());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zalronor.zalronor.MainActivity", opened.getComponent().getClassName());
        assertEquals("Sale", opened.getStringExtra("gcm_title"));

        // actions[0] is the first action of the sample payload; drain is needed because the click
        // report is sent asynchronously.
        Robolectric.buildActivity(PushTracker.class, shadowOf(n.actions[0].actionIntent).getSavedIntent()).create();
        drain();
        // Reports arrive in order, so the plain tap comes first without gcm_action_id and the
        // action tap second with "a1".
        List<JSONObject> clicks = events(backend, "NOTIFICATION_CLICKED_MOE");
        assertEquals("c42", clicks.get(0).getString("gcm_campaign_id"));
        assertFalse(clicks.get(0).has("gcm_action_id"));
        assertEquals("a1", clicks.get(1).getString("gcm_action_id"));
        assertTrue(PushTestKit.inbox(app).getJSONObject(0).getBoolean("clicked"));
    }

    @Test
    public void remindLaterShowsTheNotificationAgainAtThePickedTime() throws Exception {
        Notification n = show(new JSONObject(PushTestKit.SAMPLE));
        // actions[1] is the remind-later action of the sample payload.
        Intent remind = shadowOf(n.actions[1].actionIntent).getSavedIntent();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        ActivityController<PushClickDialogTracker> backedOut = Robolectric.buildActivity(PushClickDialogTracker.class, remind).setup();
        // Backing out of the dialog finishes the activity but keeps the notification and schedules
        // no alarm.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backedOut.get().isFinishing());
        // Destroying the first controller means the picker found below belongs to the second
        // activity.
        backedOut.pause().stop().destroy();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertNull(alarms.getNextScheduledAlarm());

        ActivityController<PushClickDialogTracker> tracker = Robolectric.buildActivity(PushClickDialogTracker.class, remind).setup();
        Calendar at = Calendar.getInstance();
        // Two hours ahead: at 10:15 the picker gets 12:15, and at 23:15 it wraps to 01:15, because
        // updateTime takes only the hour and minute.
        at.add(Calendar.HOUR_OF_DAY, 2);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tracker.get().isFinishing());
        tracker.pause().stop().destroy();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Only the minute of the trigger time is compared, in the system zone, so the hour wrap
        // does not affect it.
        assertEquals(at.get(Calendar.MINUTE), Instant.ofEpochMilli(alarm.triggerAtTime).atZone(ZoneId.systemDefault()).getMinute());

        // Firing the alarm shows the notification again. Still only one received event is
        // expected, and exactly two clicks, the second with action id "a2".
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        drain();
        Notification again = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("moe_rich_content", again.getChannelId());
        assertEquals("Sale", again.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(1, events(backend, "NOTIFICATION_RECEIVED_MOE").size());
        List<JSONObject> clicks = events(backend, "NOTIFICATION_CLICKED_MOE");
        assertEquals(2, clicks.size());
        assertEquals("a2", clicks.get(1).getString("gcm_action_id"));
    }

    @Test
    public void dismissDeletesImagesAndAlarmCancels() throws Exception {
        File images = new File(app.getFilesDir(), "push_images/c7");
        // The images of campaign c7 are created by hand, so the dismiss has something to delete.
        assertTrue(images.mkdirs() && new File(images, "big.png").createNewFile());
        // The dismiss time is in epoch seconds, one minute ahead. For example, 1000 s gives 1060,
        // and the alarm is expected at 1,060,000 ms.
        long dismissAt = System.currentTimeMillis() / 1000 + 60;
        Notification n = show(new JSONObject(PushTestKit.SAMPLE).put("gcm_campaign_id", "c7")
                .put("gcm_dismiss_time", String.valueOf(dismissAt)));

        // The swipe is replayed by running MoEPushWorker directly on the intent saved in
        // deleteIntent; afterwards no images remain for c7.
        Robolectric.buildIntentService(MoEPushWorker.class, shadowOf(n.deleteIntent).getSavedIntent())
                .create().handleIntent();
        drain();
        assertFalse(new ImageStore(app).hasImages("c7"));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(dismissAt * 1000, alarm.triggerAtTime);
        // Delivering the alarm's intent to the receiver removes the shown notification.
        new MoEPushReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
