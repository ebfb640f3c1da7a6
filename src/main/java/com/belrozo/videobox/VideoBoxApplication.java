/*
 * The application class of the app (the manifest names it). It keeps the running instance for the
 * meeting SDK code that needs an application context, and the flag that says whether the meeting
 * SDK runs embedded in another app (SDK mode).
 */
package com.belrozo.videobox;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoBoxApplication extends Application {

    @Nullable
    private static VideoBoxApplication instance;

    private boolean sdkMode = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Nullable
    public static VideoBoxApplication getInstance() {
        return instance;
    }

    @NonNull
    public static VideoBoxApplication getNonNullInstance() {
        if (instance == null) {
            throw new IllegalStateException("VideoBoxApplication is not created yet");
        }
        return instance;
    }

    public boolean isSDKMode() {
        return sdkMode;
    }

    public void setSDKMode(boolean sdkMode) {
        this.sdkMode = sdkMode;
    }
}
