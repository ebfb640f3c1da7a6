/*
 * Non-cancelable error dialog for cloud whiteboard operations. showDialog packs the document id, a
 * status code and whether the user is the sharer into the fragment arguments. onCreateDialog reads
 * them back to build an alert showing the last cloud document error code, with a Retry button
 * whose action depends on the status. A Cancel button that stops the whiteboard appears only for
 * the user's own share, and dismissDialog finds the dialog by TAG_NAME.
 */
package com.belrozo.annotate.newannoview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.conference.module.ShareSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.dialog.conf.ConfDialogs;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.proguard.CloudDocumentHelper;
import us.zoom.videomeetings.R;

public class ZmOpenWhiteboardFailDialog extends ZMDialogFragment {

    /**
     * Fragment argument keys shared by showDialog, which writes them, and onCreateDialog, which
     * reads them.
     */
    private static final String KEY_DOC_ID = "KEY_DOC_ID";
    private static final String KEY_DOC_STATUS = "KEY_DOC_STATUS";
    private static final String KEY_SHARE_BY_MYSELF = "KEY_SHARE_BY_MYSELF";
    public static final String TAG_NAME = ZmOpenWhiteboardFailDialog.class.getName();

    public static void dismissDialog(FragmentActivity fragmentActivity) {
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG_NAME);
        if (fragment instanceof ZmOpenWhiteboardFailDialog) {
            ((ZmOpenWhiteboardFailDialog) fragment).dismiss();
        }
    }

    public static void showDialog(FragmentActivity fragmentActivity, @NonNull String docId,
                                  int status, boolean shareByMyself) {
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        // Continues only when ZMDialogFragment.shouldShow permits a dialog under TAG_NAME.
        boolean canShow = ZMDialogFragment.shouldShow(fragmentManager, TAG_NAME, null);
        if (!canShow) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(KEY_DOC_ID, docId);
        args.putInt(KEY_DOC_STATUS, status);
        args.putBoolean(KEY_SHARE_BY_MYSELF, shareByMyself);
        ZmOpenWhiteboardFailDialog dialog = new ZmOpenWhiteboardFailDialog();
        dialog.setArguments(args);
        // showNow commits the fragment at once, so a following dismissDialog can find it by
        // TAG_NAME.
        dialog.showNow(fragmentManager, TAG_NAME);
    }

    @Override
    public void dismiss() {
        // Dismissal goes through finishFragment(false) instead of the plain DialogFragment path.
        finishFragment(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        // onCreateDialog must return a dialog, so a missing activity or missing arguments give an
        // empty one.
        if (activity == null || args == null) {
            return createEmptyDialog();
        }
        String docId = args.getString(KEY_DOC_ID);
        int status = args.getInt(KEY_DOC_STATUS);
        boolean shareByMyself = args.getBoolean(KEY_SHARE_BY_MYSELF);
        // The error code is read once, when the dialog is built; for lastError 5 the message is
        // formatted with the text 5 and does not update later.
        int lastError = CloudDocumentHelper.getLastError();
        ZMLog.i("ZMDialogFragment", "open docId=%s,status=%s,lastError=%d", docId, status, lastError);
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(activity)
                .setTitle(R.string.zm_dashboard_connection_error_title_296308)
                .setMessage(activity.getString(R.string.zm_dashboard_connection_error_content_single_code_296308, String.valueOf(lastError)))
                .setCancelable(false)
                .setNeutralButton(R.string.zm_btn_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShareSessionMgr shareSessionMgr = ShareSessionMgr.getInstance();
                        int privilege = shareSessionMgr.getPrivilege();
                        boolean isPresenter = shareSessionMgr.isPresenter();
                        ZMLog.i("ZMDialogFragment", "retry, docId=%s, privilege=%d, status = %d", docId, privilege, status);
                        // Only statuses 2, 4 and 6 act; for any other status Retry does nothing.
                        switch (status) {
                            case 2: {
                                // Creating a new whiteboard, with an empty string as first
                                // argument, needs the cloud document to be ready; otherwise a
                                // generic error is shown when the activity is a ZMActivity.
                                if (CloudDocumentHelper.isCloudDocumentReady()) {
                                    CloudDocumentHelper.newWhiteboard("", privilege, isPresenter);
                                } else if (activity instanceof ZMActivity) {
                                    ConfDialogs.showError((ZMActivity) activity);
                                }
                            }
                            break;
                            case 4: {
                                if (CloudDocumentHelper.isCloudDocumentReady()) {
                                    // Reopens the same docId under the current privilege and
                                    // presenter state, with the same readiness check as status 2.
                                    CloudDocumentHelper.openWhiteboard(docId, privilege, isPresenter);
                                } else if (activity instanceof ZMActivity) {
                                    ConfDialogs.showError((ZMActivity) activity);
                                }
                            }
                            break;
                            case 6: {
                                CmmCloudDocumentMgr cloudDocumentMgr = ConfInstMgr.getInstance().getDocMgr().getCloudDocumentMgr();
                                if (cloudDocumentMgr != null) {
                                    // The user's own share is restarted directly by docId; someone
                                    // else's is retried through CloudDocumentHelper. Without a
                                    // cloud document manager neither runs.
                                    if (shareByMyself) {
                                        cloudDocumentMgr.startShareCloudWhiteboard(docId, privilege, isPresenter);
                                    } else {
                                        CloudDocumentHelper.retryShareWhiteboard();
                                    }
                                }
                            }
                            break;
                            default:
                                // do nothing
                                break;
                        }
                    }
                });

        // Only the sharer gets Cancel, which stops the whiteboard; others can only retry, since
        // the dialog ignores back presses and outside touches.
        if (shareByMyself) {
            builder.setPositiveButton(us.zoom.androidlib.R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CloudDocumentHelper.stopWhiteboard(false);
                }
            });
        }
        Dialog dialog = builder.create();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        } else {
            // A null dialog is reported through ZmExceptionDumpUtils and an empty dialog is
            // returned, so onCreateDialog still yields a dialog.
            ZmExceptionDumpUtils.throwRuntimeException(new RuntimeException("create dialog type error"));
            return createEmptyDialog();
        }
    }
}
