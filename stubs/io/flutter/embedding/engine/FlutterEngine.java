/*
 * Stand-in for the Flutter embedding's FlutterEngine: holds the Dart executor (with the single
 * binary messenger), the application context and the texture registry for plugins.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.view.TextureRegistry;

public class FlutterEngine {

    private final Context appContext;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final TextureRegistry textures = new TextureRegistry.Registry();

    public FlutterEngine(Context context) {
        appContext = context.getApplicationContext();
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public Context applicationContext() {
        return appContext;
    }

    public TextureRegistry textures() {
        return textures;
    }
}
