/*
 * View model of the cloud document share: the share-paused state and one live-data channel per
 * ZmShareLiveDataType, shared by the writer and all observers.
 */
package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipModel;

import java.util.EnumMap;
import java.util.Map;

import us.zoom.core.lifecycle.ZmLiveData;

public class CloudShareViewModel extends PipModel {

    private final Map<ZmShareLiveDataType, ZmLiveData<?>> liveData = new EnumMap<>(ZmShareLiveDataType.class);

    @Override
    public String getTag() {
        return "CloudShareViewModel";
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public <T> ZmLiveData<T> getLiveData(@NonNull ZmShareLiveDataType type) {
        ZmLiveData<?> data = liveData.get(type);
        if (data == null) {
            data = new ZmLiveData<T>();
            liveData.put(type, data);
        }
        return (ZmLiveData<T>) data;
    }
}
