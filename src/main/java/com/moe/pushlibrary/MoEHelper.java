/*
 * The push SDK's entry for the app: tracks events (sent to the backend through MoEDispatcher).
 * Made once per application; making it starts the default logger, the remote logger when
 * SdkConfig holds remote log settings, and lets ModuleRegistry watch the app's activities for
 * going to the background.
 */
package com.moe.pushlibrary;

import android.app.Application;
import android.content.Context;

import core.ModuleRegistry;
import core.logger.LogManager;
import dispatcher.MoEDispatcher;
import remote.RemoteConfig;
import sdk.EventAttributes;
import sdk.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class MoEHelper {
    private static MoEHelper instance;

    private final Context context;

    private MoEHelper(Context context) {
        this.context = context;
        LogManager.getInstance().initDefaultLogger();
        RemoteConfig remoteConfig = SdkConfig.getConfig().remoteConfig;
        if (remoteConfig != null) {
            LogManager.getInstance().initRemoteLogger(context, remoteConfig);
        }
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(ModuleRegistry.getInstance());
        }
    }

    public static synchronized MoEHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new MoEHelper(appContext);
        }
        return instance;
    }

    public MoEHelper trackEvent(String eventName, EventAttributes attributes) throws JSONException {
        MoEDispatcher.getInstance(context).send("event",
                new JSONObject().put("name", eventName).put("attributes", attributes.build()));
        return this;
    }
}
