/*
 * Holds the SDK modules that want to know when the app goes to the background. It watches the
 * application's activities (registered by MoEHelper): when the number of started activities
 * drops to zero, every registered listener gets onAppBackground.
 */
package core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import core.logger.Logger;
import lifecycle.AppBackgroundListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ModuleRegistry implements Application.ActivityLifecycleCallbacks {
    private static final ModuleRegistry instance = new ModuleRegistry();

    private final List<AppBackgroundListener> listeners = new CopyOnWriteArrayList<>();
    private int startedActivities;

    public static ModuleRegistry getInstance() {
        return instance;
    }

    public void register(AppBackgroundListener listener) {
        listeners.add(listener);
    }

    public void onAppBackground(Context context) {
        for (AppBackgroundListener listener : listeners) {
            try {
                listener.onAppBackground(context);
            } catch (Exception e) {
                Logger.e("Core_ModuleRegistry onAppBackground() : ", e);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Activities started before the watch began are not counted, so only 1 -> 0 counts.
        if (startedActivities > 0 && --startedActivities == 0) {
            onAppBackground(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
