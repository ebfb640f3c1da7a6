/*
 * The push SDK's one way to its backend: send POSTs a JSON body to dataServerUrl + "/" + path
 * (SdkConfig) on the TaskHandler thread. Events, attributes, the push token and logs all go
 * through it. With no server URL set, nothing is sent.
 */
package dispatcher;

import android.content.Context;

import core.logger.Logger;
import executor.TaskHandler;
import firebase.sdk.RepositoryHolder;
import model.UserAttribute;
import sdk.SdkConfig;
import utils.StringUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared dispatcher: getInstance ignores its context and getPushHandler returns the same
 * object, so every caller reaches one send method. send reads the server URL and serializes the
 * body on the caller's thread, then queues the POST on TaskHandler's single worker, so requests go
 * out one at a time in call order and failures are only logged.
 */
public final class MoEDispatcher {
    private static final String TAG = "Core_MoEDispatcher";
    private static final MoEDispatcher instance = new MoEDispatcher();

    public static MoEDispatcher getInstance(Context context) {
        return instance;
    }

    // Token registration is handled here too.
    public MoEDispatcher getPushHandler() {
        return this;
    }

    public void registerPushToken(Context context) throws JSONException {
        // Reads the stored token at call time; a null token leaves the "token" key out, since
        // JSONObject.put removes a key on null.
        String token = RepositoryHolder.INSTANCE.getRepository(context).getStoredToken();
        send("token", new JSONObject().put("token", token));
    }

    public void trackAttribute(UserAttribute attribute) throws JSONException {
        send("attribute", attribute.toJson());
    }

    public void send(final String path, JSONObject body) {
        // Read before queueing, so a config change after this call does not redirect a request
        // already queued.
        final String server = SdkConfig.getConfig().dataServerUrl;
        if (StringUtils.isEmpty(server)) {
            Logger.d(TAG + " send() : No server set, not sending " + path);
            return;
        }
        // Encoded now, so later changes to the body object do not affect what is sent.
        final byte[] data = body.toString().getBytes(StandardCharsets.UTF_8);
        TaskHandler.getInstance().submit(() -> {
            HttpURLConnection connection = null;
            try {
                // The path is joined with exactly one slash, so a server URL ending in "/" yields
                // a double slash.
                connection = (HttpURLConnection) new URL(server + "/" + path).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data);
                }
                // Any status, including 4xx or 5xx, is only logged and never retried.
                int code = connection.getResponseCode();
                Logger.d(TAG + " send() : " + path + " -> " + code);
            } catch (Exception e) {
                Logger.e(TAG + " send() : " + path, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
