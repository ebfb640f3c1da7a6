/*
 * Conference model of the floating (small) conference window: it is told when silent mode changed
 * and when the view switched to the conference, and counts both so the window can refresh.
 */
package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import us.zoom.androidlib.util.ZMLog;

public class ConfFloatingModel extends BaseConfModel {

    private int silentModeChanges;
    private int switchesToConfView;

    public ConfFloatingModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public String getTag() {
        return "ZmConfFloatingModel";
    }

    public void onSilentModeChanged() {
        silentModeChanges++;
        ZMLog.d(getTag(), "onSilentModeChanged");
    }

    public void onSwitchToConfView() {
        switchesToConfView++;
        ZMLog.d(getTag(), "onSwitchToConfView");
    }

    public int getSilentModeChanges() {
        return silentModeChanges;
    }

    public int getSwitchesToConfView() {
        return switchesToConfView;
    }
}
