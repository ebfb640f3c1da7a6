/*
 * Stand-in for the Flutter embedding's FlutterEngine: holds the Dart executor (with the single
 * binary messenger), the application context and the texture registry for plugins.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.view.f_2;

public class a_2 {

    private final Context appContext;
    private final io.flutter.embedding.engine.dart.a_2 dartExecutor = new io.flutter.embedding.engine.dart.a_2();
    private final f_2 textures = new f_2.Registry();

    public a_2(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The Dart executor (getDartExecutor). */
    public io.flutter.embedding.engine.dart.a_2 h() {
        return dartExecutor;
    }

    public Context applicationContext() {
        return appContext;
    }

    public f_2 textures() {
        return textures;
    }
}
