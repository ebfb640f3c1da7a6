/*
 * Conference model for the dashboard PiP view that adds no behaviour of its own: it supplies its
 * log tag and passes every UI command to the base model, returning exactly the base result.
 */
package com.belrozo.videobox.conference.viewmodel.model.pip;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;

import us.zoom.proguard.ConfUICmd;

public class DashboardConfPipModel extends BaseConfModel {

    public DashboardConfPipModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public String getTag() {
        return "ZmDashboradConfPipModel";
    }

    @Override
    public <T> boolean handleUICommand(ConfUICmd<T> cmd, T data) {
        if (super.handleUICommand(cmd, data)) {
            return true;
        }

        return false;
    }
}
