/*
 * Draws the annotation content of a cloud document: the strokes that the input view feeds it.
 * clear() drops them all.
 */
package com.belrozo.annotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnnoContentView extends View {
  private final List<Path> mStrokes = new ArrayList<>();
  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public AnnoContentView(Context context) {
    this(context, null);
  }

  public AnnoContentView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mPaint.setColor(Color.RED);
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setStrokeWidth(6f);
  }

  /** Adds a touch point: ACTION_DOWN begins a stroke, other actions extend the current one. */
  void addPoint(int action, float x, float y) {
    if (action == MotionEvent.ACTION_DOWN || mStrokes.isEmpty()) {
      Path path = new Path();
      path.moveTo(x, y);
      mStrokes.add(path);
    } else {
      mStrokes.get(mStrokes.size() - 1).lineTo(x, y);
    }
    invalidate();
  }

  public void clear() {
    mStrokes.clear();
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (Path path : mStrokes) {
      canvas.drawPath(path, mPaint);
    }
  }
}
