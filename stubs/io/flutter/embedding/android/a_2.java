/*
 * Stand-in for the Flutter embedding's FlutterActivity: a plain Activity whose onCreate builds the
 * engine stand-in and hands it to configureFlutterEngine, where the app sets up its channels.
 * No Dart code runs; tests and the start command talk to the app through the engine's messenger.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class a_2 extends Activity {

    private io.flutter.embedding.engine.a_2 engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new io.flutter.embedding.engine.a_2(this);
        configureFlutterEngine(engine);
    }

    public void configureFlutterEngine(io.flutter.embedding.engine.a_2 flutterEngine) {
    }

    public Context getContext() {
        return this;
    }

    public io.flutter.embedding.engine.a_2 getFlutterEngine() {
        return engine;
    }
}
