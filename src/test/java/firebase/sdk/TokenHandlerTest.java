/*
 * A new push token: saved, registered, tracked and handed to the listeners; repeats and blanks
 * send nothing.
 */
package firebase.sdk;

import static app.push.PushTestKit.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.push.PushTestKit;
import backend.PushBackendServer;
import fcm.TokenListenerRegistry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenHandlerTest {

    @Test
    public void newTokenIsSavedRegisteredAndTrackedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushBackendServer backend = PushTestKit.backend();
        List<String> heard = new ArrayList<>();
        // The listener asserts it runs on the main thread, so the handler must deliver tokens
        // through the main looper.
        TokenListenerRegistry.getInstance().addListener(token -> {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            heard.add(token);
        });
        // The nanoTime suffix makes the token differ from any stored earlier in the same process,
        // so it counts as new.
        String token = "tok" + System.nanoTime();
        try {
            // The stored and heard token is the bare token, so the "|ID|abc" prefix is stripped
            // before use.
            TokenHandler.INSTANCE.processToken(app, "|ID|abc" + token, "FCM");
            // Listeners are not called inside processToken; they run only once the main looper is
            // idled.
            assertTrue(heard.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(token, heard.get(0));
            assertEquals(token, RepositoryHolder.INSTANCE.getRepository(app).getStoredToken());
            // Lets the background sends finish before the backend is read.
            drain();
            assertEquals(token, new JSONObject(backend.received("/token", 0, 0).get(0)).getString("token"));
            assertEquals("FCM", PushTestKit.events(backend, "TOKEN_EVENT").get(0).getString("registered_by"));
            JSONObject attribute = new JSONObject(backend.received("/attribute", 0, 0).get(0));
            assertEquals("moe_p_reg", attribute.getString("name"));
            assertEquals("FCM", attribute.getString("value"));
            assertEquals("DEVICE", attribute.getString("type"));

            // A repeat of the same token and then a blank one: one more listener call is heard,
            // but the backend total stays at the three bodies the first token produced (token,
            // event, attribute).
            TokenHandler.INSTANCE.processToken(app, token, "FCM");
            TokenHandler.INSTANCE.processToken(app, "  ", "FCM");
            shadowOf(Looper.getMainLooper()).idle();
            drain();
            assertEquals(2, heard.size());
            assertEquals(3, backend.all().values().stream().mapToInt(List::size).sum());
        } finally {
            // Stopped in finally so the server's port is released even when an assertion fails.
            backend.stop();
        }
    }
}
