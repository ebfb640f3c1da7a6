/*
 * Newer-layout cloud annotation view whose video hooks work through the activity's
 * CloudShareViewModel instead of muting the video component. checkVideoState marks the share
 * paused in that model, in ShareSessionMgr and in the pause-status live data. restoreVideoState
 * clears the model's pause flag. The view also exposes visibility and the inherited view model and
 * listener to outside callers.
 */
package com.belrozo.annotate.newannoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.annotate.ZmAnnoListener;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.module.ShareSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.CloudShareViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipModel;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.core.lifecycle.ZmLiveData;
import us.zoom.videomeetings.R;

public class ZmNewAnnoCloudView extends ZmCmmAnnoCloudView {
  private static final String TAG = "ZmNewAnnoCloudView";

  public ZmNewAnnoCloudView(Context context) {
    super(context);
  }

  public ZmNewAnnoCloudView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ZmNewAnnoCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @NonNull
  @Override
  public View getView(@NonNull Context context) {
    return LayoutInflater.from(context).inflate(R.layout.zm_anno_cloud_view_new, null, false);
  }

  /**
   * Makes the view visible; it does not restart the cloud document, which the base class starts on
   * window attach.
   */
  public void show() {
    setVisibility(VISIBLE);
  }

  @Nullable
  public ZmAnnoViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public ZmAnnoListener getAnnoListener() {
    return mAnnoListener;
  }

  @Override
  public void checkVideoState() {
    ZMLog.i(TAG, "checkVideoState");
    FragmentActivity fragmentActivity = ZmUIUtils.getActivityFromView(this);
    // The view model is looked up for the hosting activity by class name and may be null, which is
    // handled below.
    CloudShareViewModel cloudShareViewModel = (CloudShareViewModel) ViewModelMgr.getInstance().getViewModel(
        fragmentActivity,
        CloudShareViewModel.class.getName()
    );
    VideoSessionMgr videoSessionMgr = ConfInstMgr.getInstance().getSessionMgr().getVideoObj();
    // Same pause condition as the older view: running video, or video stopped by moving to
    // background.
    if ((videoSessionMgr != null && videoSessionMgr.isVideoStarted())
        || ConfDataHelper.getInstance().isVideoStoppedByMoveToBackground()) {
      // A missing view model leaves everything unpaused and is only reported through
      // ZmExceptionDumpUtils.
      if (cloudShareViewModel != null) {
        cloudShareViewModel.setSharePaused(true);
        ShareSessionMgr.getInstance().setVideoPaused(true);
        ZmLiveData<Boolean> liveData = cloudShareViewModel.getLiveData(ZmShareLiveDataType.SHARE_PAUSE_STATUS_CHANGED);
        if (liveData != null) {
          // Posting TRUE lets observers of SHARE_PAUSE_STATUS_CHANGED react to the pause.
          liveData.setValue(Boolean.TRUE);
        }
      } else {
        ZmExceptionDumpUtils.throwNullPointException("checkVideoState");
      }
    }
  }

  @Override
  public void restoreVideoState() {
    ZMLog.i(TAG, "restoreVideoState");
    FragmentActivity fragmentActivity = ZmUIUtils.getActivityFromView(this);
    // The CloudShareViewModel is held as a PipModel, which provides setSharePaused.
    // ShareSessionMgr is already unpaused by the base class, and no live-data value is posted
    // here, unlike checkVideoState.
    PipModel pipModel = (CloudShareViewModel) ViewModelMgr.getInstance().getViewModel(
        fragmentActivity,
        CloudShareViewModel.class.getName()
    );
    if (pipModel != null) {
      pipModel.setSharePaused(false);
    } else {
      ZmExceptionDumpUtils.throwNullPointException("restoreVideoState");
    }
  }

  /**
   * No-op: picture-in-picture changes are not handled by this view.
   */
  @Override
  public void setPipMode(boolean isInPipMode) {
  }
}
