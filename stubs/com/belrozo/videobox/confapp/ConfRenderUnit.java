/*
 * Stand-in for the native meeting engine's render unit bound to a conference user: the user, its
 * place and its state (visible, paused, destroyed) as plain state.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.unit.ConfUnit;

public abstract class ConfRenderUnit implements ConfUnit {

    private int confInstType = 0;
    private long userId = 0;
    private RendererUnitInfo unitInfo;
    private boolean visible = false;
    private boolean paused = false;
    private boolean destroyed = false;

    protected ConfRenderUnit(RendererUnitInfo unitInfo) {
        this.unitInfo = unitInfo;
    }

    @Override
    public void bindUser(int confInstType, long userId) {
        this.confInstType = confInstType;
        this.userId = userId;
    }

    @Override
    public void removeUser() {
        userId = 0;
    }

    @Override
    public int getConfInstType() {
        return confInstType;
    }

    @Override
    public long getUser() {
        return userId;
    }

    @Override
    public void updateUnitInfo(RendererUnitInfo info) {
        unitInfo = info;
    }

    public RendererUnitInfo getUnitInfo() {
        return unitInfo;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onGLViewSizeChanged(int width, int height) {
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
    }
}
