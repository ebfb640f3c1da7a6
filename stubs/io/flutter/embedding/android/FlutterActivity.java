/*
 * Stand-in for the Flutter embedding's FlutterActivity: a plain Activity whose onCreate builds the
 * engine stand-in and hands it to configureFlutterEngine, where the app sets up its channels.
 * No Dart code runs; tests and the start command talk to the app through the engine's messenger.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {

    private FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngine(this);
        configureFlutterEngine(engine);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public Context getContext() {
        return this;
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }
}
