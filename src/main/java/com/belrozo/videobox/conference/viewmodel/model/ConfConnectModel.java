/*
 * Conference model of the connection: keeps the parameters the meeting was launched with (null
 * until the launch sets them).
 */
package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

public class ConfConnectModel extends BaseConfModel {

    @Nullable
    private ConfParams confParams;

    public ConfConnectModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public String getTag() {
        return "ZmConfConnectModel";
    }

    @Nullable
    public ConfParams getConfParams() {
        return confParams;
    }

    public void setConfParams(@Nullable ConfParams confParams) {
        this.confParams = confParams;
    }
}
