/*
 * The start command: launches MainActivity under Robolectric with an optional intent, sends the
 * given method calls as the Dart side would, lets the main looper run, and prints, in order, each
 * call, reply and message the app sent back (the messenger's log). MediaHost plays the media
 * store and scanner. Input (system properties):
 *   start.uri     intent data URI                 start.action  intent action
 *   start.extras  JSON object of intent extras    start.grant   comma-separated permissions to grant
 *   start.calls   JSON array of [method, args] or [method, args, channel] (default: the player channel);
 *                 on the video player channel (flutter.io/videoPlayer) a created player's events print too
 *   start.wait    ms to wait for a late reply (default 3000)
 */
package com.zalronor.zalronor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.videoplayer.VideoPlayerPlugin;

import io.flutter.plugin.common.BinaryMessenger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import us.zoom.sdk.ZoomSDK;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaHost.Scanner.class)
public class StartApp {

    private int printed;

    @Test
    public void start() throws Exception {
        ZoomSDK.reset();
        MediaHost.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        String uri = System.getProperty("start.uri", "");
        if (!uri.isEmpty()) intent.setData(Uri.parse(uri));
        intent.setAction(System.getProperty("start.action", Intent.ACTION_MAIN));
        JSONObject extras = new JSONObject(System.getProperty("start.extras", "{}"));
        for (Iterator<String> it = extras.keys(); it.hasNext(); ) {
            String key = it.next();
            intent.putExtra(key, String.valueOf(extras.get(key)));
        }
        for (String p : System.getProperty("start.grant", "").split(",")) {
            if (!p.trim().isEmpty()) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p.trim());
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
        idle.run();
        print(messenger);
        long wait = Long.parseLong(System.getProperty("start.wait", "3000"));
        JSONArray calls = new JSONArray(System.getProperty("start.calls", "[]"));
        for (int i = 0; i < calls.length(); i++) {
            JSONArray call = calls.getJSONArray(i);
            BinaryMessenger.Reply reply = messenger.invokeFromDart(call.optString(2, MainActivity.CHANNEL),
                    call.getString(0), plain(call.opt(1)));
            reply.await(wait, idle);
            if (VideoPlayerPlugin.CHANNEL.equals(call.optString(2))) playVideo(messenger, reply);
            print(messenger);
        }
        assertNotNull(activity.playerPrefs);
    }

    /** Video player channel: listens to a created player's events; lets the players run what they scheduled. */
    private static void playVideo(BinaryMessenger messenger, BinaryMessenger.Reply reply) {
        if (reply.value instanceof Map && ((Map<?, ?>) reply.value).get("eventChannel") != null) {
            messenger.listen((String) ((Map<?, ?>) reply.value).get("eventChannel"), null);
        }
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    private void print(BinaryMessenger messenger) {
        List<String> log = messenger.log();
        for (; printed < log.size(); printed++) System.out.println(log.get(printed));
    }

    /** JSON to the plain maps, lists and values that Flutter's codec hands over. */
    static Object plain(Object v) throws Exception {
        if (v instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> it = ((JSONObject) v).keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, plain(((JSONObject) v).get(k)));
            }
            return map;
        }
        if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) list.add(plain(((JSONArray) v).get(i)));
            return list;
        }
        return v == JSONObject.NULL ? null : v;
    }
}
