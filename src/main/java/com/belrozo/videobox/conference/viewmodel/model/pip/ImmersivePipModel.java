/*
 * Relays immersive-mode UI commands to live data for the PiP view. After the base model declines a
 * command, each of the five immersive command types posts true on the live data channel keyed by
 * that same type, acting as a bare trigger with no payload. Any other type returns false so the
 * caller may route it elsewhere.
 */
package com.belrozo.videobox.conference.viewmodel.model.pip;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.core.lifecycle.CoreLiveData;
import us.zoom.proguard.ConfUICmd;

public class ImmersivePipModel extends BaseConfModel {

    public ImmersivePipModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public String getTag() {
        return "ZmImmersivePipModel";
    }

    @Override
    public <T> boolean handleUICommand(ConfUICmd<T> uiEvent, T data) {
        if (super.handleUICommand(uiEvent, data)) {
            return true;
        }

        ZmConfUICmdType type = uiEvent.getCmdInfo().getType();
        ZMLog.i(getTag(), "handleUICommand, type=%s", type.name());

        if (type == ZmConfUICmdType.IMMERSE_MODE_CROP_CHANGED) {
            CoreLiveData<Boolean> liveData = getCmdLiveData(ZmConfUICmdType.IMMERSE_MODE_CROP_CHANGED);
            // A missing channel skips the post, but the command still counts as handled; the same
            // holds for the four checks below.
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        }

        if (type == ZmConfUICmdType.IMMERSE_MODE_ENABLE) {
            CoreLiveData<Boolean> liveData = getCmdLiveData(ZmConfUICmdType.IMMERSE_MODE_ENABLE);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        }

        if (type == ZmConfUICmdType.IMMERSE_MODE_DISABLE) {
            CoreLiveData<Boolean> liveData = getCmdLiveData(ZmConfUICmdType.IMMERSE_MODE_DISABLE);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        }

        if (type == ZmConfUICmdType.IMMERSE_MODE_UPDATE) {
            CoreLiveData<Boolean> liveData = getCmdLiveData(ZmConfUICmdType.IMMERSE_MODE_UPDATE);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        }

        if (type == ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD) {
            CoreLiveData<Boolean> liveData = getCmdLiveData(ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        }

        // Unmatched types, including every non-immersive command, are left to other handlers.
        return false;
    }
}
