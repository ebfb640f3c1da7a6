/*
 * Orchestrates a cloud document (whiteboard) over the engine's cloud-document manager: start with
 * the annotation views (which creates the annotation session), stop, close and the whiteboard
 * commands of the failure dialog. Every call is null-safe when the engine has no manager. The
 * engine's whiteboard failures open ZmOpenWhiteboardFailDialog in the activity of the views.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.annotate.AnnoViewMgr;
import com.belrozo.annotate.ZmAnnoListener;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.newannoview.ZmOpenWhiteboardFailDialog;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.ShareSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmUIUtils;

/**
 * All state is static, so one cloud document is tracked at a time. startCloudDocument stores the
 * views, view model and listener before it checks for the manager, so they stay set even when it
 * returns false.
 */
public class CloudDocumentHelper {
    private static final String TAG = "CloudDocumentHelper";

    /**
     * Only the failure handler reads this: it finds the dialog's activity through the content
     * view, so once this is cleared no failure dialog is shown.
     */
    @Nullable
    private static AnnoViewMgr sViewMgr;
    @Nullable
    private static ZmAnnoViewModel sViewModel;
    @Nullable
    private static ZmAnnoListener sAnnoListener;
    /**
     * Set true only by onCloudDocumentStarted; cleared by a start failure and by
     * closeCloudDocument, while stopCloudDocument leaves it as it is.
     */
    private static boolean sStarted;

    /**
     * One shared instance, registered on start and removed on close with setListener(null); it
     * forwards each engine failure to onCloudWhiteboardFailed.
     */
    private static final CmmCloudDocumentMgr.Listener sFailSink = new CmmCloudDocumentMgr.Listener() {
        @Override
        public void onWhiteboardFailed(String docId, int status, long shareOwnerId) {
            onCloudWhiteboardFailed(docId, status, shareOwnerId);
        }
    };

    /**
     * Looked up again on every call and never cached, so each method sees whatever manager the
     * engine has at that moment, which may be null.
     */
    @Nullable
    private static CmmCloudDocumentMgr getMgr() {
        return ConfInstMgr.getInstance().getDocMgr().getCloudDocumentMgr();
    }

    /**
     * The order matters: the fail listener and the display rectangle are given to the manager
     * before it starts. The annotation manager is created only when the engine's start returns
     * true; a missing manager or a refused start returns false.
     */
    public static boolean startCloudDocument(AnnoViewMgr viewMgr, @Nullable ZmAnnoViewModel viewModel,
                                             @Nullable ZmAnnoListener listener, int left, int top, int width, int height) {
        sViewMgr = viewMgr;
        sViewModel = viewModel;
        sAnnoListener = listener;
        CmmCloudDocumentMgr mgr = getMgr();
        if (mgr == null) {
            ZMLog.e(TAG, "startCloudDocument: no cloud document manager");
            return false;
        }
        mgr.setListener(sFailSink);
        mgr.setDisplayWnd(left, top, width, height);
        if (!mgr.startCloudDocument()) {
            return false;
        }
        ZmAnnotationMgr.create(viewMgr);
        return true;
    }

    public static boolean shouldPauseVideo() {
        return ShareSessionMgr.getInstance().isVideoSharing();
    }

    public static void onCloudDocumentStarted() {
        sStarted = true;
        ZMLog.i(TAG, "onCloudDocumentStarted");
    }

    public static boolean isCloudDocumentStarted() {
        return sStarted;
    }

    /**
     * Annotations are cleared before the engine stops the document; the fail listener stays
     * registered until closeCloudDocument.
     */
    public static void stopCloudDocument() {
        ZmAnnotationMgr.clear();
        CmmCloudDocumentMgr mgr = getMgr();
        if (mgr != null) {
            mgr.stopCloudDocument();
        }
    }

    /**
     * The logged error comes from getLastError, which gives 0 when there is no manager.
     */
    public static void onCloudDocumentStartFailed() {
        sStarted = false;
        ZMLog.e(TAG, "onCloudDocumentStartFailed, lastError=%d", getLastError());
    }

    /**
     * Dropping the views means later failure callbacks find no activity and show nothing.
     */
    public static void onCloudDocumentDetached() {
        ZmAnnotationMgr.clear();
        sViewMgr = null;
        sViewModel = null;
        sAnnoListener = null;
    }

    /**
     * Any open failure dialog is dismissed before the listener is removed and the document closed.
     */
    public static void closeCloudDocument(@NonNull FragmentActivity activity) {
        sStarted = false;
        ZmOpenWhiteboardFailDialog.dismissDialog(activity);
        CmmCloudDocumentMgr mgr = getMgr();
        if (mgr != null) {
            mgr.setListener(null);
            mgr.closeCloudDocument();
        }
    }

    public static int getLastError() {
        CmmCloudDocumentMgr mgr = getMgr();
        return mgr == null ? 0 : mgr.getLastError();
    }

    public static boolean isCloudDocumentReady() {
        CmmCloudDocumentMgr mgr = getMgr();
        return mgr != null && mgr.isReady();
    }

    public static void newWhiteboard(String name, int privilege, boolean isPresenter) {
        CmmCloudDocumentMgr mgr = getMgr();
        if (mgr != null) {
            mgr.newWhiteboard(name, privilege, isPresenter);
        }
    }

    public static void openWhiteboard(String docId, int privilege, boolean isPresenter) {
        CmmCloudDocumentMgr mgr = getMgr();
        if (mgr != null) {
            mgr.openWhiteboard(docId, privilege, isPresenter);
        }
    }

    public static void retryShareWhiteboard() {
        CmmCloudDocumentMgr mgr = getMgr();
        if (mgr != null) {
            mgr.retryShareWhiteboard();
        }
    }

    /**
     * The flag goes unchanged to stopShareWhiteboard.
     */
    public static void stopWhiteboard(boolean b) {
        CmmCloudDocumentMgr mgr = getMgr();
        if (mgr != null) {
            mgr.stopShareWhiteboard(b);
        }
    }

    /** The engine's failure of new (2), open (4) or share (6): the dialog in the views' activity. */
    private static void onCloudWhiteboardFailed(String docId, int status, long shareOwnerId) {
        ZMLog.i(TAG, "onCloudWhiteboardFailed docId=%s, status=%d", docId, status);
        // No views or no activity behind their content view means the failure is only logged.
        FragmentActivity activity = sViewMgr == null ? null : ZmUIUtils.getActivityFromView(sViewMgr.getContentView());
        if (activity == null) {
            return;
        }
        CmmUser myself = ConfInstMgr.getInstance().getUserMgr().getMyself();
        // True only when the local user's node id equals shareOwnerId. For example, owner 42 and
        // local node 42 give true, and no local user gives false.
        boolean shareByMyself = myself != null && myself.getNodeId() == shareOwnerId;
        // A null docId reaches the dialog as an empty string.
        ZmOpenWhiteboardFailDialog.showDialog(activity, docId == null ? "" : docId, status, shareByMyself);
    }
}
