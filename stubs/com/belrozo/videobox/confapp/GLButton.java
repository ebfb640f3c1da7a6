/*
 * Stand-in for the native meeting engine's GL button unit: it takes a touch that falls inside its
 * place and counts the touches it took.
 */
package com.belrozo.videobox.confapp;

import android.view.MotionEvent;

public class GLButton implements IRendererUnit {

    private final RendererUnitInfo unitInfo;
    private boolean destroyed = false;
    public int touches = 0;

    public GLButton(RendererUnitInfo unitInfo) {
        this.unitInfo = unitInfo;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed || !unitInfo.contains(event.getX(), event.getY())) {
            return false;
        }
        touches++;
        return true;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onGLViewSizeChanged(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void onDestroy() {
        destroyed = true;
    }
}
