/*
 * Stand-in for the native meeting engine's GL image unit (e.g. a page background): its name,
 * place, size, bitmap and flags as plain state. It takes a touch inside its place only when it is
 * visible and made clickable (not by default).
 */
package com.belrozo.videobox.confapp;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

public class GLImage implements IRendererUnit {

    private final int width;
    private final int height;
    private RendererUnitInfo unitInfo;
    private String unitName = "";
    @Nullable
    private Object videoScene;
    private boolean keepOriBgRatio = false;
    private boolean bgFitScreen = false;
    private boolean created = false;
    private boolean visible = false;
    private boolean clickable = false;
    private boolean destroyed = false;
    @Nullable
    private Bitmap background;

    public GLImage(RendererUnitInfo unitInfo, int width, int height) {
        this.unitInfo = unitInfo;
        this.width = width;
        this.height = height;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setVideoScene(@Nullable Object videoScene) {
        this.videoScene = videoScene;
    }

    public void setKeepOriBgRatio(boolean keep) {
        keepOriBgRatio = keep;
    }

    public void setBgFitScreen(boolean fit) {
        bgFitScreen = fit;
    }

    public void onCreate() {
        created = true;
    }

    public void updateUnitInfo(RendererUnitInfo info) {
        unitInfo = info;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setBackground(Bitmap bitmap) {
        background = bitmap;
    }

    @Nullable
    public Bitmap getBackground() {
        return background;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return clickable && visible && !destroyed && unitInfo.contains(event.getX(), event.getY());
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
