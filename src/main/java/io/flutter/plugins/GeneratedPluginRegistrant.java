/*
 * Registers the app's Flutter plugins on the engine, each in its own try/catch so that one failing
 * plugin does not stop the others.
 */
package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {

    public static void registerWith(FlutterEngine flutterEngine) {
        try {
            app.videoplayer.VideoPlayerPlugin.register(flutterEngine);
        } catch (Exception e) {
            Log.e("GeneratedPluginRegistrant", "Error registering plugin video_player, app.videoplayer.VideoPlayerPlugin", e);
        }
    }
}
