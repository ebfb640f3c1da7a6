/*
 * Conference dialogs shown by the meeting screens; showError is the generic error alert.
 */
package com.belrozo.videobox.dialog.conf;

import androidx.annotation.NonNull;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class ConfDialogs {

    public static void showError(@NonNull ZMActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new ZMAlertDialog.Builder(activity)
                .setTitle(R.string.zm_alert_unknown_error)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create()
                .show();
    }
}
