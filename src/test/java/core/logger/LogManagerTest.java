/*
 * Logging as the SDK starts it (MoEHelper): Logger lines reach logcat through the default logger,
 * and with remote log settings in SdkConfig the remote logger's batch reaches the backend when the
 * app goes to the background.
 */
package core.logger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import app.push.PushTestKit;
import backend.PushBackendServer;
import com.moe.pushlibrary.MoEHelper;
import remote.RemoteConfig;
import sdk.SdkConfig;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {

    @Test
    public void sdkStartLogsToLogcatAndBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushBackendServer backend = PushTestKit.backend();
        try {
            SdkConfig.getConfig().remoteConfig = new RemoteConfig(true, Logger.INFO);
            MoEHelper.getInstance(app);
            Logger.e("boom", new IllegalStateException("bad"));
            assertTrue(ShadowLog.getLogsForTag("PushSdk").stream().anyMatch(item -> item.type == android.util.Log.ERROR
                    && item.msg.startsWith("boom") && item.msg.contains("IllegalStateException")));
            Logger.info("kept line");
            Logger.d("debug line");
            Robolectric.buildActivity(Activity.class).setup().pause().stop();
            List<String> batches = backend.received("/logs", 1, 20000);
            assertTrue(batches.get(0).contains("kept line"));
            assertFalse(batches.get(0).contains("debug line"));
        } finally {
            SdkConfig.getConfig().remoteConfig = null;
            backend.stop();
        }
    }
}
