/*
 * Base of the meeting SDK's dialog fragments: whether a dialog under a tag may be shown (not when
 * one is already there), dismissal without the state-loss check, and a blank fallback dialog.
 */
package us.zoom.androidlib.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

public class ZMDialogFragment extends DialogFragment {

    /** False when a fragment with that tag is already present; args are not compared. */
    public static boolean shouldShow(FragmentManager fragmentManager, String tag, @Nullable Bundle args) {
        return fragmentManager.findFragmentByTag(tag) == null;
    }

    /** Dismisses this dialog; a dialog has no exit animation, so animate changes nothing. */
    protected void finishFragment(boolean animate) {
        dismissAllowingStateLoss();
    }

    @NonNull
    protected Dialog createEmptyDialog() {
        Context context = getContext();
        return new Dialog(context != null ? context : VideoBoxApplication.getNonNullInstance());
    }
}
