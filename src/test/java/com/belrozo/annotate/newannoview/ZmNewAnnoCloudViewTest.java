/*
 * The newer cloud annotation view: the pause through the activity's CloudShareViewModel and its
 * restore, a missing model, show(), and the view model and listener the base view takes.
 */
package com.belrozo.annotate.newannoview;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.module.ShareSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.CloudShareViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZmNewAnnoCloudViewTest {

  @Before
  public void setUp() {
    ConfInstMgr.getInstance().reset();
    ShareSessionMgr.getInstance().reset();
    ConfDataHelper.getInstance().reset();
    // The same baseline as the older view's tests: a document manager installed, video on and
    // video sharing active.
    ConfInstMgr.getInstance().getDocMgr().setCloudDocumentMgr(new CmmCloudDocumentMgr());
    ConfInstMgr.getInstance().getDefaultConfInst().getVideoObj().setVideoStarted(true);
    ShareSessionMgr.getInstance().setVideoSharing(true);
  }

  @Test
  public void attachInConfActivity_pausesThroughViewModel_detachRestores() {
    ConfActivity activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
    // ConfActivity provides a CloudShareViewModel through ViewModelMgr. Observing its pause-status
    // live data records what attaching posts.
    CloudShareViewModel model = (CloudShareViewModel) ViewModelMgr.getInstance()
        .getViewModel(activity, CloudShareViewModel.class.getName());
    List<Object> posted = new ArrayList<>();
    model.getLiveData(ZmShareLiveDataType.SHARE_PAUSE_STATUS_CHANGED).observeForever(posted::add);

    ZmNewAnnoCloudView view = new ZmNewAnnoCloudView(activity);
    activity.setContentView(view);
    // The pause goes through the model: the model reports paused, the share session is paused, and
    // exactly one TRUE is posted.
    assertTrue(model.isSharePaused());
    assertTrue(ShareSessionMgr.getInstance().isVideoPaused());
    assertEquals(Arrays.asList(Boolean.TRUE), posted);
    assertNotNull(view.getViewModel());
    // The same object serves as both the view model and the view's annotation listener.
    assertSame(view.getViewModel(), view.getAnnoListener());

    ((ViewGroup) view.getParent()).removeView(view);
    // Detaching clears the pause in both the model and the share session.
    assertFalse(model.isSharePaused());
    assertFalse(ShareSessionMgr.getInstance().isVideoPaused());
  }

  @Test
  public void missingViewModel_isOnlyReported_andShowMakesVisible() {
    // A plain FragmentActivity has no CloudShareViewModel. Attaching still completes without
    // throwing, and nothing is paused.
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ZmNewAnnoCloudView view = new ZmNewAnnoCloudView(activity);
    activity.setContentView(view);
    assertFalse(ShareSessionMgr.getInstance().isVideoPaused());
    view.setVisibility(View.GONE);
    // show() turns a GONE view VISIBLE.
    view.show();
    assertEquals(View.VISIBLE, view.getVisibility());
    ((ViewGroup) view.getParent()).removeView(view);
  }
}
