/*
 * Conference model of the meeting toolbar; its class name is the key under which a view model
 * keeps its toolbar model.
 */
package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

public class ConfToolbarModel extends BaseConfModel {

    public ConfToolbarModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public String getTag() {
        return "ZmConfToolbarModel";
    }
}
