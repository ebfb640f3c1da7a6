/*
 * Base of the conference view models. It holds the conference models by name and the live-data
 * channels by key (an enum constant or an Integer command id): a channel is made on first use, so
 * the model that writes it and the UI that observes it share one instance. A UI command goes to
 * the models in the order they were added until one takes it. Saved state is handed to the models
 * that keep some.
 */
package com.belrozo.videobox.conference.viewmodel;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.core.lifecycle.CoreLiveData;
import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.proguard.ConfUICmd;
import us.zoom.proguard.SavedStateHandler;

public abstract class ZmBaseConfViewModel extends ZmBaseViewModel {

    private final Map<String, BaseConfModel> models = new LinkedHashMap<>();
    private final Map<Object, CoreLiveData<?>> channels = new HashMap<>();

    public void addModel(String key, BaseConfModel model) {
        models.put(key, model);
    }

    @Nullable
    public BaseConfModel getModel(String key) {
        return models.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> CoreLiveData<T> getLiveData(Object key) {
        CoreLiveData<?> liveData = channels.get(key);
        if (liveData == null) {
            liveData = new CoreLiveData<T>();
            channels.put(key, liveData);
        }
        return (CoreLiveData<T>) liveData;
    }

    public <T> CoreLiveData<T> getConfLiveData(ZmConfLiveDataType type) {
        return getLiveData(type);
    }

    public <T> CoreLiveData<T> getLeaveLiveData(LeaveLiveDataType type) {
        return getLiveData(type);
    }

    public <T> CoreLiveData<T> getDialogLiveData(ZmConfDialogLiveDataType type) {
        return getLiveData(type);
    }

    public <T> CoreLiveData<T> getCmdLiveData(ZmConfUICmdType type) {
        return getLiveData(type);
    }

    public <T> CoreLiveData<T> getCmdStatusLiveData(int cmd) {
        return getLiveData(Integer.valueOf(cmd));
    }

    /** Returns true when a model took the command. */
    public <T> boolean dispatchUICommand(ConfUICmd<T> cmd) {
        for (BaseConfModel model : models.values()) {
            if (model.handleUICommand(cmd, cmd.getData())) {
                return true;
            }
        }
        return false;
    }

    public void saveState(@Nullable Bundle outState) {
        for (BaseConfModel model : models.values()) {
            if (model instanceof SavedStateHandler) {
                ((SavedStateHandler) model).saveState(outState);
            }
        }
    }

    public void restoreState(@Nullable Bundle savedInstanceState) {
        for (BaseConfModel model : models.values()) {
            if (model instanceof SavedStateHandler) {
                ((SavedStateHandler) model).restoreState(savedInstanceState);
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        for (BaseConfModel model : models.values()) {
            model.onCleared();
        }
        models.clear();
        channels.clear();
    }
}
