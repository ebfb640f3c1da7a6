/*
 * Shared by the push tests and the example: starts the backend stand-in and points the SDK at
 * it, waits for the TaskHandler queue, reads the posted events and the inbox.
 */
package app.push;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import backend.PushBackendServer;
import core.PushDataProvider;
import executor.TaskHandler;
import sdk.SdkConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PushTestKit {
    public static final String SAMPLE = "{\"gcm_campaign_id\":\"c42DTSDK9\",\"gcm_title\":\"Sale\","
            + "\"gcm_alert\":\"50% off today\",\"gcm_subtext\":\"Shop\",\"gcm_actions\":"
            + "[{\"name\":\"open\",\"id\":\"a1\",\"title\":\"Open\",\"icon\":\"ic_menu_view\"},"
            + "{\"name\":\"remindLater\",\"id\":\"a2\",\"title\":\"Later\"}]}";

    public static PushBackendServer backend() throws Exception {
        PushBackendServer server = new PushBackendServer();
        SdkConfig.getConfig().dataServerUrl = server.url();
        SdkConfig.getConfig().sdkEnabled = true;
        // a fresh controller, on this test's context
        PushControllerProvider.controller = null;
        return server;
    }

    /** Waits until the queued work and the sends it queued have run. */
    public static void drain() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            TaskHandler.getInstance().submit(done::countDown);
            assertTrue(done.await(20, TimeUnit.SECONDS));
        }
    }

    public static List<JSONObject> events(PushBackendServer server, String name) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (String body : server.received("/event", 0, 0)) {
            JSONObject event = new JSONObject(body);
            if (name.equals(event.getString("name"))) {
                found.add(event.getJSONObject("attributes"));
            }
        }
        return found;
    }

    public static JSONArray inbox(Context context) throws Exception {
        return new PushDataProvider(context, SdkConfig.getConfig()).getInbox();
    }
}
