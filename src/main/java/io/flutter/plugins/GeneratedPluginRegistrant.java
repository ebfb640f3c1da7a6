/*
 * Registers the app's Flutter plugins on the engine, each in its own try/catch so that one failing
 * plugin does not stop the others.
 */
package io.flutter.plugins;

import android.util.Log;

public final class GeneratedPluginRegistrant {

    public static void registerWith(io.flutter.embedding.engine.a_2 flutterEngine) {
        try {
            app.videoplayer.VideoPlayerPlugin.register(flutterEngine);
        } catch (Exception e) {
            Log.e("GeneratedPluginRegistrant", "Error registering plugin video_player, app.videoplayer.VideoPlayerPlugin", e);
        }
    }
}
