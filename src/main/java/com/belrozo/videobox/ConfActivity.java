/*
 * The conference screen activity. It registers its CloudShareViewModel with ViewModelMgr, where
 * the share and annotation views look it up, and reports the height of its toolbar.
 */
package com.belrozo.videobox;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.viewmodel.ViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.CloudShareViewModel;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

public class ConfActivity extends ZMActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelMgr.getInstance().addViewModel(this, new ViewModelProvider(this).get(CloudShareViewModel.class));
    }

    /** The conference toolbar height in px. */
    public int getToolbarHeight() {
        return getResources().getDimensionPixelSize(R.dimen.zm_conf_toolbar_height);
    }
}
