/*
 * Stand-in for the native meeting engine's video tile: a render unit whose video refreshes,
 * restarts and avatar updates are counted.
 */
package com.belrozo.videobox.confapp;

public class VideoUnit extends ConfRenderUnit {

    public int videoStatusRefreshes = 0;
    public int restarts = 0;
    public int avatarUpdates = 0;

    public VideoUnit(RendererUnitInfo unitInfo) {
        super(unitInfo);
    }

    public void onUserVideoStatus() {
        videoStatusRefreshes++;
    }

    public void restartUnit() {
        restarts++;
    }

    public void updateAvatar() {
        avatarUpdates++;
    }
}
