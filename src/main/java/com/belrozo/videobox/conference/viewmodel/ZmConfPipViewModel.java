/*
 * The conference view model of the picture-in-picture screen. It creates and registers the models
 * it holds: connect, floating, toolbar (the PiP toolbar, under the toolbar model's name), conference
 * state, dashboard and immersive; UI commands reach them in that order.
 */
package com.belrozo.videobox.conference.viewmodel;

import com.belrozo.videobox.conference.viewmodel.model.ConfConnectModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfFloatingModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfToolbarModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfStatePipModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfToolbarPipModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.DashboardConfPipModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ImmersivePipModel;

public class ZmConfPipViewModel extends ZmBaseConfViewModel {

    public ZmConfPipViewModel() {
        addModel(ConfConnectModel.class.getName(), new ConfConnectModel(this));
        addModel(ConfFloatingModel.class.getName(), new ConfFloatingModel(this));
        addModel(ConfToolbarModel.class.getName(), new ConfToolbarPipModel(this));
        addModel(ConfStatePipModel.class.getName(), new ConfStatePipModel(this));
        addModel(DashboardConfPipModel.class.getName(), new DashboardConfPipModel(this));
        addModel(ImmersivePipModel.class.getName(), new ImmersivePipModel(this));
    }

    @Override
    public String getTag() {
        return "ZmConfPipViewModel";
    }
}
