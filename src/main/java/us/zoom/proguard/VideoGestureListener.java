/*
 * The gestures of the video view that a video page receives.
 */
package us.zoom.proguard;

import android.view.MotionEvent;

public interface VideoGestureListener {

    void onDown(MotionEvent e);

    void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onDoubleTap(MotionEvent e);

    boolean onVideoViewSingleTapConfirmed(MotionEvent e);
}
