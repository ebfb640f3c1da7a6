/*
 * The whiteboard failure dialog: its content and buttons, Retry per status, Cancel, a second show,
 * and dismissDialog.
 */
package com.belrozo.annotate.newannoview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.conference.module.ShareSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ZmOpenWhiteboardFailDialogTest {
    /**
     * mgr records every command it receives in mgr.commands, which the Cancel and Retry tests
     * compare against the expected call text.
     */
    private CmmCloudDocumentMgr mgr;
    private ConfActivity activity;

    @Before
    public void setUp() {
        // Both singletons are reset before anything is configured, so privilege, presenter or
        // document-manager state from an earlier test does not carry over.
        ConfInstMgr.getInstance().reset();
        ShareSessionMgr.getInstance().reset();
        ShareSessionMgr.getInstance().setPrivilege(3);
        ShareSessionMgr.getInstance().setPresenter(true);
        mgr = new CmmCloudDocumentMgr();
        // 5 is the number the dialog message must show as its error code in the first test.
        mgr.lastError = 5;
        ConfInstMgr.getInstance().getDocMgr().setCloudDocumentMgr(mgr);
        activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
    }

    /**
     * Shows the dialog for document "doc" and returns the latest dialog Robolectric saw; that is
     * the new one only if no failure dialog was already showing, as the second showDialog call in
     * the first test shows.
     */
    private Dialog show(int status, boolean mine) {
        ZmOpenWhiteboardFailDialog.showDialog(activity, "doc", status, mine);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search from v for the first TextView whose text equals text exactly; it returns
     * null when nothing matches, which the tests use to assert that a button is absent.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(Dialog dialog, String text) {
        // If no view has that text, find returns null and this line throws, so a missing button
        // fails the test right at the click.
        find(dialog.getWindow().getDecorView(), text).performClick();
        // Idles the main looper so work the click handler posts, such as dismissal or showing
        // another dialog, has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showDialog_contentButtonsOnceAndDismiss() {
        Dialog dialog = show(2, true);
        View root = dialog.getWindow().getDecorView();
        assertTrue(dialog.isShowing());
        // Not cancelable, so back presses and outside touches leave it open and only its buttons
        // close it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNotNull(find(root, "Connection error"));
        // The error code in the message is mgr.lastError as set in setUp, 5.
        assertNotNull(find(root, "The whiteboard could not be opened. Error code: 5"));
        assertNotNull(find(root, "Retry"));
        assertNotNull(find(root, "Cancel"));

        // A second showDialog while one is showing must not open another, even with a different
        // document and status, so the latest dialog is still the first one.
        ZmOpenWhiteboardFailDialog.showDialog(activity, "other", 4, false);
        assertSame(dialog, ShadowDialog.getLatestDialog());

        ZmOpenWhiteboardFailDialog.dismissDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Dismissal also removes the fragment, so nothing remains under TAG_NAME.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ZmOpenWhiteboardFailDialog.TAG_NAME));

        // With mine false the dialog has no Cancel button.
        assertNull(find(show(2, false).getWindow().getDecorView(), "Cancel"));
    }

    @Test
    public void cancel_stopsWhiteboard() {
        // Cancel sends one stopShareWhiteboard with false and removes the dialog fragment.
        click(show(6, true), "Cancel");
        assertEquals(Collections.singletonList("stopShareWhiteboard:false"), mgr.commands);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ZmOpenWhiteboardFailDialog.TAG_NAME));
    }

    @Test
    public void retry_actsPerStatus() {
        // Each row holds status, mine, mgr.ready and the one command Retry must send, or null when
        // it sends none; for example status 6 sends startShareCloudWhiteboard when mine and
        // retryShareWhiteboard otherwise, while status 3 sends nothing.
        Object[][] cases = {
            {2, true, true, "newWhiteboard::3:true"},
            {4, false, true, "openWhiteboard:doc:3:true"},
            {6, true, true, "startShareCloudWhiteboard:doc:3:true"},
            {6, false, true, "retryShareWhiteboard"},
            {3, true, true, null},
            {2, true, false, null},
            {4, true, false, null},
        };
        for (Object[] c : cases) {
            // Cleared per row so each assertion sees only that row's Retry.
            mgr.commands.clear();
            mgr.ready = (Boolean) c[2];
            Dialog dialog = show((Integer) c[0], (Boolean) c[1]);
            click(dialog, "Retry");
            assertEquals(c[3] == null ? Collections.emptyList() : Collections.singletonList(c[3]), mgr.commands);
            Dialog latest = ShadowDialog.getLatestDialog();
            // Not ready for a new or reopened whiteboard: the generic error instead.
            assertEquals(!mgr.ready, latest != dialog && find(latest.getWindow().getDecorView(), "An unknown error occurred.") != null);
        }
    }
}
