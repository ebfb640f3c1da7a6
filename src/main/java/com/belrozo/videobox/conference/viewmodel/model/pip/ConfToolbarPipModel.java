/*
 * The toolbar model of the PiP screen: keeps the view mode it was told of, which decides what the
 * toolbar shows.
 */
package com.belrozo.videobox.conference.viewmodel.model.pip;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfToolbarModel;

import us.zoom.androidlib.util.ZMLog;

public class ConfToolbarPipModel extends ConfToolbarModel {

    @Nullable
    private ZmConfViewMode viewMode;

    public ConfToolbarPipModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public String getTag() {
        return "ZmConfToolbarPipModel";
    }

    public void onViewModeChanged(ZmConfViewMode viewMode) {
        ZMLog.d(getTag(), "onViewModeChanged %s", viewMode);
        this.viewMode = viewMode;
    }

    @Nullable
    public ZmConfViewMode getViewMode() {
        return viewMode;
    }
}
