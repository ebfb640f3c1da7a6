/*
 * The pen and touch input surface of the annotation: while it is bound to a content view, its
 * touches become strokes there; unbound, it lets touches pass.
 */
package com.belrozo.annotate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class AnnoInputView extends View {
  @Nullable
  private AnnoContentView mContentView;

  public AnnoInputView(Context context) {
    this(context, null);
  }

  public AnnoInputView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  void setContentView(@Nullable AnnoContentView contentView) {
    mContentView = contentView;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (mContentView == null) {
      return false;
    }
    mContentView.addPoint(event.getActionMasked(), event.getX(), event.getY());
    return true;
  }
}
