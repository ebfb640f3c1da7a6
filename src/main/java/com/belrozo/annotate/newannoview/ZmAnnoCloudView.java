/*
 * Older-layout cloud annotation view that fills in the video hooks of ZmCmmAnnoCloudView. The base
 * class calls checkVideoState after a cloud document starts, and restoreVideoState when the view
 * is detached while video is being shared. This class pauses and resumes the local video through
 * ZMConfComponentMgr.
 */
package com.belrozo.annotate.newannoview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.component.ZMConfComponentMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.module.ShareSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMToast;
import us.zoom.videomeetings.R;

public class ZmAnnoCloudView extends ZmCmmAnnoCloudView {
  private static final String TAG = "ZmAnnoCloudView";

  public ZmAnnoCloudView(Context context) {
    super(context);
  }

  public ZmAnnoCloudView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ZmAnnoCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @NonNull
  @Override
  public View getView(@NonNull Context context) {
    return LayoutInflater.from(context).inflate(R.layout.zm_anno_cloud_view_old, null, false);
  }

  @Override
  public void checkVideoState() {
    ZMLog.i(TAG, "checkVideoState");
    VideoSessionMgr videoSessionMgr = ConfInstMgr.getInstance().getSessionMgr().getVideoObj();
    // Pauses both when the video session is running and when it was only stopped by moving to
    // background; with neither, nothing changes and no toast appears.
    if ((videoSessionMgr != null && videoSessionMgr.isVideoStarted())
        || ConfDataHelper.getInstance().isVideoStoppedByMoveToBackground()) {
      ZMConfComponentMgr.getInstance().sinkInMuteVideo(true);
      ShareSessionMgr.getInstance().setVideoPaused(true);
      // show toast
      Activity activity = ZmUIUtils.getActivityFromView(this);
      // The toast is only shown in a ConfActivity, whose toolbar height sets the toast's vertical
      // offset.
      if (activity instanceof ConfActivity) {
        String msg = activity.getString(R.string.zm_msg_share_video_stopped_promt);
        ZMToast.show(activity.getApplicationContext(), msg, Toast.LENGTH_LONG, null, 0, ((ConfActivity) activity).getToolbarHeight());
      }
    }
  }

  @Override
  public void restoreVideoState() {
    ZMLog.i(TAG, "restoreVideoState");
    // Only unmutes; the base class clears the ShareSessionMgr paused flag before calling this.
    ZMConfComponentMgr.getInstance().sinkInMuteVideo(false);
  }

  /**
   * No-op: picture-in-picture changes need no handling here.
   */
  @Override
  public void setPipMode(boolean isInPipMode) {
  }
}
