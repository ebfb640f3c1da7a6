/*
 * Base of the conference models held by a conference view model. It reaches the view model's
 * live-data channels (null once the view model is cleared) and declines every UI command, so a
 * subclass only handles what the base leaves.
 */
package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import us.zoom.core.lifecycle.CoreLiveData;
import us.zoom.proguard.ConfUICmd;

public abstract class BaseConfModel {

    @Nullable
    protected ZmBaseConfViewModel confViewModel;

    public BaseConfModel(ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    public abstract String getTag();

    public <T> boolean handleUICommand(ConfUICmd<T> cmd, T data) {
        return false;
    }

    public void onConfViewModeChanged(ZmConfViewMode confViewMode) {
    }

    /** The view model is gone: the model no longer reaches its channels. */
    public void onCleared() {
        confViewModel = null;
    }

    @Nullable
    protected <T> CoreLiveData<T> getConfLiveData(ZmConfLiveDataType type) {
        return confViewModel == null ? null : confViewModel.getConfLiveData(type);
    }

    @Nullable
    protected <T> CoreLiveData<T> getLeaveLiveData(LeaveLiveDataType type) {
        return confViewModel == null ? null : confViewModel.getLeaveLiveData(type);
    }

    @Nullable
    protected <T> CoreLiveData<T> getDialogLiveData(ZmConfDialogLiveDataType type) {
        return confViewModel == null ? null : confViewModel.getDialogLiveData(type);
    }

    @Nullable
    protected <T> CoreLiveData<T> getCmdLiveData(ZmConfUICmdType type) {
        return confViewModel == null ? null : confViewModel.getCmdLiveData(type);
    }

    @Nullable
    protected <T> CoreLiveData<T> getCmdStatusLiveData(int cmd) {
        return confViewModel == null ? null : confViewModel.getCmdStatusLiveData(cmd);
    }
}
