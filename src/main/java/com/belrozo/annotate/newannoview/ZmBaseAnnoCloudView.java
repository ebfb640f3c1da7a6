/*
 * Base frame of the cloud-document annotation views: it adds the layout that getView gives to
 * itself, so the annotation input and content views are found by id, and on attach it takes the
 * annotation view model from the hosting activity, which also serves as the annotation listener.
 */
package com.belrozo.annotate.newannoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.annotate.AnnoViewMgr;
import com.belrozo.annotate.ZmAnnoListener;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;

import us.zoom.androidlib.utils.ZmUIUtils;

public abstract class ZmBaseAnnoCloudView extends FrameLayout {

  protected AnnoViewMgr mAnnoViewMgr;
  @Nullable
  protected ZmAnnoViewModel mViewModel;
  @Nullable
  protected ZmAnnoListener mAnnoListener;

  public ZmBaseAnnoCloudView(Context context) {
    super(context);
    init(context);
  }

  public ZmBaseAnnoCloudView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ZmBaseAnnoCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    addView(getView(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  @NonNull
  public abstract View getView(@NonNull Context context);

  public abstract void updateDisplayWindowSize(int width, int height);

  public abstract void setPipMode(boolean isInPipMode);

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    FragmentActivity activity = ZmUIUtils.getActivityFromView(this);
    if (activity != null) {
      mViewModel = new ViewModelProvider(activity).get(ZmAnnoViewModel.class);
      mAnnoListener = mViewModel;
    }
  }
}
