/*
 * The push example: shows a notification from the JSON payload given as -Dpush.payload (a small
 * built-in sample without it), as the vendor transport would hand it over, then prints the posted
 * notification and what the backend stand-in received, the logs sent when the app goes to the
 * background included.
 *   mvn -B -ntp -q test -Dtest=PushExample -Dpush.payload='{"gcm_campaign_id":"c1","gcm_title":"Hi","gcm_alert":"Hello"}'
 */
package mi.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import app.push.PushTestKit;
import backend.PushBackendServer;
import com.moe.pushlibrary.MoEHelper;
import com.xiaomi.mipush.sdk.MiPushMessage;
import core.logger.Logger;
import remote.RemoteConfig;
import sdk.SdkConfig;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushExample {

    @Test
    public void run() throws Exception {
        String given = System.getProperty("push.payload", "");
        String json = given.isEmpty() ? PushTestKit.SAMPLE : given;
        Application app = RuntimeEnvironment.getApplication();
        PushBackendServer backend = PushTestKit.backend();
        try {
            // The SDK started as an app starts it, with its logs going to the backend too.
            SdkConfig.getConfig().remoteConfig = new RemoteConfig(true, Logger.INFO);
            MoEHelper.getInstance(app);
            System.out.println("payload: " + json);
            MiPushHelper.Instance.getInstance().passPushPayload(app, new MiPushMessage(json));
            PushTestKit.drain();

            List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getAllNotifications();
            System.out.println("notifications posted: " + posted.size());
            for (Notification n : posted) {
                System.out.println("  title: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + "\n  text: " + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                        + "\n  summary: " + n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT)
                        + "\n  channel: " + n.getChannelId()
                        + "\n  picture: " + (n.extras.get(Notification.EXTRA_PICTURE) != null));
                for (Notification.Action action : n.actions == null ? new Notification.Action[0] : n.actions) {
                    System.out.println("  action: " + action.title + " -> "
                            + shadowOf(action.actionIntent).getSavedIntent().getComponent().getShortClassName());
                }
            }
            Robolectric.buildActivity(Activity.class).setup().pause().stop();
            backend.received("/logs", 1, 20000);
            for (Map.Entry<String, List<String>> path : backend.all().entrySet()) {
                for (String body : path.getValue()) {
                    System.out.println("backend " + path.getKey() + ": " + body);
                }
            }
            if (given.isEmpty()) {
                assertEquals(1, posted.size());
            }
        } finally {
            SdkConfig.getConfig().remoteConfig = null;
            backend.stop();
        }
    }
}
