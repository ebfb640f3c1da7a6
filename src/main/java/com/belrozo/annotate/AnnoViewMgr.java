/*
 * Binds the annotation input view to the content view it draws on, and stops the annotation on
 * both: the input is switched off and the content cleared.
 */
package com.belrozo.annotate;

import androidx.annotation.Nullable;

public class AnnoViewMgr {
  @Nullable
  private final AnnoInputView mInputView;
  @Nullable
  private final AnnoContentView mContentView;

  public AnnoViewMgr(@Nullable AnnoInputView inputView, @Nullable AnnoContentView contentView) {
    mInputView = inputView;
    mContentView = contentView;
    if (inputView != null) {
      inputView.setContentView(contentView);
    }
  }

  @Nullable
  public AnnoContentView getContentView() {
    return mContentView;
  }

  public void onAnnoStop() {
    if (mInputView != null) {
      mInputView.setContentView(null);
    }
    if (mContentView != null) {
      mContentView.clear();
    }
  }
}
