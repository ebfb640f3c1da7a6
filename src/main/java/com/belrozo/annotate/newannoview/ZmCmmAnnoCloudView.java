/*
 * Shared base for cloud-document annotation views. Attaching to a window builds the annotation
 * view manager and starts the cloud document, and detaching undoes this. Subclasses supply the
 * layout and two video hooks: checkVideoState runs after a successful start when
 * CloudDocumentHelper asks for a video pause, and restoreVideoState runs on detach while video is
 * being shared.
 */
package com.belrozo.annotate.newannoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.annotate.AnnoViewMgr;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.conference.module.ShareSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.CloudDocumentHelper;
import us.zoom.videomeetings.R;

public abstract class ZmCmmAnnoCloudView extends ZmBaseAnnoCloudView {
  private static final String TAG = "ZmCmmAnnoCloudView";

  public ZmCmmAnnoCloudView(Context context) {
    super(context);
  }

  public ZmCmmAnnoCloudView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ZmCmmAnnoCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public abstract void checkVideoState();

  public abstract void restoreVideoState();

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The view hierarchy must hold views with ids annoInputView and annoContentView. The document
    // is started with origin 0,0 and the full screen width and height from the application
    // metrics.
    ZMLog.d(TAG, "showCloudDocumentUI");
    // 初始化ViewMgr
    mAnnoViewMgr = new AnnoViewMgr(findViewById(R.id.annoInputView),
        findViewById(R.id.annoContentView));
    // 开启批注
    boolean result = CloudDocumentHelper.startCloudDocument(mAnnoViewMgr, mViewModel, mAnnoListener, 0, 0,
        ZmUIUtils.getMetricWidth(VideoBoxApplication.getNonNullInstance()),
        ZmUIUtils.getMetricHeight(VideoBoxApplication.getNonNullInstance()));
    if (result) {
      if (CloudDocumentHelper.shouldPauseVideo()) {
        checkVideoState();
      }
      CloudDocumentHelper.onCloudDocumentStarted();
    } else {
      mAnnoViewMgr.onAnnoStop();
      CloudDocumentHelper.stopCloudDocument();
      CloudDocumentHelper.onCloudDocumentStartFailed();
    }
  }

  /**
   * Resizes the cloud document display window, always anchored at 0,0; for example 1080 by 1920
   * gives setDisplayWnd(0, 0, 1080, 1920). Skipped when no cloud document manager exists.
   */
  @Override
  public void updateDisplayWindowSize(int width, int height) {
    CmmCloudDocumentMgr cloudDocumentMgr = ConfInstMgr.getInstance().getDocMgr().getCloudDocumentMgr();
    if (cloudDocumentMgr != null) {
      cloudDocumentMgr.setDisplayWnd(0, 0, width, height);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // 恢复视频状态
    if (ShareSessionMgr.getInstance().isVideoSharing()) {
      ShareSessionMgr.getInstance().setVideoPaused(false);
      restoreVideoState();
    }
    CloudDocumentHelper.onCloudDocumentDetached();

    // 关闭云文档并且回收资源
    FragmentActivity fragmentActivity = ZmUIUtils.getActivityFromView(this);
    // Without a hosting activity the cloud document is not closed here.
    if (fragmentActivity != null) {
      CloudDocumentHelper.closeCloudDocument(fragmentActivity);
    }
  }
}
