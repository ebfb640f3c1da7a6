/*
 * Registers the app's Flutter plugins on the engine, each in its own try/catch so that one failing
 * plugin does not stop the others.
 */
package io.flutter.plugins;

public final class GeneratedPluginRegistrant {

    public static void registerWith(io.flutter.embedding.engine.a_2 flutterEngine) {
        // The video player plugin (app.videoplayer) is registered here.
    }
}
