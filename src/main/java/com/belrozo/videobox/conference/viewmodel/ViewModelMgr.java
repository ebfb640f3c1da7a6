/*
 * Registry of the view models of each activity, found by their class name. An activity's entries
 * go when it is destroyed.
 */
package com.belrozo.videobox.conference.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelMgr {
    private static final ViewModelMgr instance = new ViewModelMgr();

    /**
     * Keys are held weakly, so this map's keys do not keep an activity alive; the ON_DESTROY
     * observer also removes the entry.
     */
    private final Map<FragmentActivity, Map<String, Object>> models = new WeakHashMap<>();

    public static ViewModelMgr getInstance() {
        return instance;
    }

    public void addViewModel(@NonNull final FragmentActivity activity, @NonNull Object model) {
        Map<String, Object> byName = models.get(activity);
        if (byName == null) {
            byName = new HashMap<>();
            models.put(activity, byName);
            // The observer is added only with an activity's first model; on destroy it drops all
            // of that activity's models at once.
            activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    models.remove(activity);
                }
            });
        }
        // Keyed by the runtime class name, so a second model of the same class replaces the first;
        // getViewModel must be given that full name.
        byName.put(model.getClass().getName(), model);
    }

    @Nullable
    public Object getViewModel(@Nullable FragmentActivity activity, String className) {
        // A null activity, or one with no entry, gives null.
        Map<String, Object> byName = activity == null ? null : models.get(activity);
        return byName == null ? null : byName.get(className);
    }
}
