/*
 * The older cloud annotation view attached in an activity: start, pause, detach, failure dialog.
 */
package com.belrozo.annotate.newannoview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.module.ShareSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import us.zoom.proguard.CloudDocumentHelper;
import us.zoom.videomeetings.R;

/**
 * setUp resets the conference, share and data-helper singletons because their state would
 * otherwise carry over from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmAnnoCloudViewTest {
  /**
   * The document manager installed for each test. Its commands list and displayWnd record what the
   * view sent, and startResult decides whether a start succeeds.
   */
  private CmmCloudDocumentMgr mgr;
  private VideoSessionMgr video;

  @Before
  public void setUp() {
    ConfInstMgr.getInstance().reset();
    ShareSessionMgr.getInstance().reset();
    ConfDataHelper.getInstance().reset();
    mgr = new CmmCloudDocumentMgr();
    ConfInstMgr.getInstance().getDocMgr().setCloudDocumentMgr(mgr);
    video = ConfInstMgr.getInstance().getDefaultConfInst().getVideoObj();
    // Each test begins with video on and video sharing active, the case in which attaching the
    // view pauses video.
    video.setVideoStarted(true);
    ShareSessionMgr.getInstance().setVideoSharing(true);
  }

  /**
   * setup() drives the activity to resumed before the view is set as content, so the view's attach
   * handling runs at once.
   */
  private static <T extends FragmentActivity> ZmAnnoCloudView attach(Class<T> cls) {
    T activity = Robolectric.buildActivity(cls).setup().get();
    ZmAnnoCloudView view = new ZmAnnoCloudView(activity);
    activity.setContentView(view);
    return view;
  }

  /**
   * Sends one ACTION_DOWN at (5, 5) to the input view. The result shows whether the view consumed
   * it, which these tests expect only while annotation is running.
   */
  private static boolean touch(ZmAnnoCloudView view) {
    long t = SystemClock.uptimeMillis();
    return view.findViewById(R.id.annoInputView)
        .dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
  }

  @Test
  public void attachInConfActivity_startsAndPausesVideo_detachRestoresAndCloses() {
    ZmAnnoCloudView view = attach(ConfActivity.class);
    ConfActivity activity = (ConfActivity) view.getContext();
    DisplayMetrics dm = activity.getApplication().getResources().getDisplayMetrics();
    // Attaching sets the display window to the full screen and sends exactly one start command.
    assertArrayEquals(new int[] {0, 0, dm.widthPixels, dm.heightPixels}, mgr.displayWnd);
    assertEquals(Arrays.asList("start"), mgr.commands);
    assertTrue(CloudDocumentHelper.isCloudDocumentStarted());
    assertNotNull(ZmAnnotationMgr.getInstance());
    assertTrue(touch(view));
    // Attaching stopped the video and marked the share paused. Inside ConfActivity a toast
    // explains this, offset down by the toolbar height.
    assertFalse(video.isVideoStarted());
    assertTrue(ShareSessionMgr.getInstance().isVideoPaused());
    assertEquals(activity.getString(R.string.zm_msg_share_video_stopped_promt), ShadowToast.getTextOfLatestToast());
    assertEquals(activity.getToolbarHeight(), ShadowToast.getLatestToast().getYOffset());

    ((ViewGroup) view.getParent()).removeView(view);
    // Detaching turns video back on, clears the pause, sends close after start, and drops the
    // annotation manager.
    assertTrue(video.isVideoStarted());
    assertFalse(ShareSessionMgr.getInstance().isVideoPaused());
    assertEquals(Arrays.asList("start", "close"), mgr.commands);
    assertNull(ZmAnnotationMgr.getInstance());
  }

  @Test
  public void failedStart_stopsAnnotationAndDocument() {
    // When start fails, the view follows it with stop, leaves no document or manager running,
    // ignores touches, and does not pause video.
    mgr.startResult = false;
    ZmAnnoCloudView view = attach(FragmentActivity.class);
    assertEquals(Arrays.asList("start", "stop"), mgr.commands);
    assertFalse(CloudDocumentHelper.isCloudDocumentStarted());
    assertNull(ZmAnnotationMgr.getInstance());
    assertFalse(touch(view));
    assertTrue(video.isVideoStarted());
  }

  @Test
  public void pauseRules() {
    // Outside a ConfActivity: paused, but no toast.
    ZmAnnoCloudView view = attach(FragmentActivity.class);
    // Outside ConfActivity the pause still happens; only the toast is skipped.
    assertFalse(video.isVideoStarted());
    assertTrue(ShareSessionMgr.getInstance().isVideoPaused());
    assertEquals(0, ShadowToast.shownToastCount());
    ((ViewGroup) view.getParent()).removeView(view);

    // Video stopped by the move to background also pauses; video off does not.
    video.setVideoStarted(false);
    // Video already off but flagged as stopped by the move to background still counts, so the
    // share is paused.
    ShareSessionMgr.getInstance().setVideoPaused(false);
    ConfDataHelper.getInstance().setVideoStoppedByMoveToBackground(true);
    attach(ConfActivity.class);
    assertTrue(ShareSessionMgr.getInstance().isVideoPaused());
    ShareSessionMgr.getInstance().setVideoPaused(false);
    // After the reset clears that flag, video off alone gives no pause.
    ConfDataHelper.getInstance().reset();
    attach(ConfActivity.class);
    assertFalse(ShareSessionMgr.getInstance().isVideoPaused());

    // Not sharing: no pause even with video on.
    ShareSessionMgr.getInstance().setVideoSharing(false);
    // With sharing off, attaching leaves running video alone.
    video.setVideoStarted(true);
    attach(ConfActivity.class);
    assertTrue(video.isVideoStarted());
  }

  @Test
  public void updateDisplayWindowSize_reachesManagerOnlyWhenPresent() {
    ZmAnnoCloudView view = attach(FragmentActivity.class);
    // The size is passed with origin 0, 0. Once the manager is removed, the call is ignored
    // without throwing and the earlier window stays recorded.
    view.updateDisplayWindowSize(1080, 1920);
    assertArrayEquals(new int[] {0, 0, 1080, 1920}, mgr.displayWnd);
    ConfInstMgr.getInstance().getDocMgr().setCloudDocumentMgr(null);
    view.updateDisplayWindowSize(10, 20);
    assertArrayEquals(new int[] {0, 0, 1080, 1920}, mgr.displayWnd);
  }

  @Test
  public void engineFailure_showsFailDialog_closeDismissesIt() {
    // Myself is user 7, matching the user id in the failure, so the dialog records the document as
    // shared by myself. The status 4 is copied into the dialog's arguments.
    ConfInstMgr.getInstance().getUserMgr().setMyself(new CmmUser(7L));
    ZmAnnoCloudView view = attach(ConfActivity.class);
    FragmentActivity activity = (FragmentActivity) view.getContext();
    mgr.notifyWhiteboardFailed("doc", 4, 7L);
    // The dialog is shown from a posted task, so the looper must run before the lookup.
    shadowOf(Looper.getMainLooper()).idle();
    ZmOpenWhiteboardFailDialog dialog = (ZmOpenWhiteboardFailDialog) activity.getSupportFragmentManager()
        .findFragmentByTag(ZmOpenWhiteboardFailDialog.TAG_NAME);
    assertTrue(dialog.requireArguments().getBoolean("KEY_SHARE_BY_MYSELF"));
    assertEquals(4, dialog.requireArguments().getInt("KEY_DOC_STATUS"));

    ((ViewGroup) view.getParent()).removeView(view);
    // Removing the view dismisses the dialog once the looper runs.
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(activity.getSupportFragmentManager().findFragmentByTag(ZmOpenWhiteboardFailDialog.TAG_NAME));
  }
}
