/*
 * Stand-in for the native meeting engine's video session of a conference instance: whether the
 * local camera video runs (a test sets it), the identity check of two video sources, and the GL
 * image units it makes.
 */
package com.belrozo.videobox.confapp;

public class VideoSessionMgr {

    private boolean videoStarted = false;

    public boolean isVideoStarted() {
        return videoStarted;
    }

    public void setVideoStarted(boolean started) {
        videoStarted = started;
    }

    public boolean isSameVideo(long userA, long userB) {
        return userA == userB;
    }

    public GLImage createGLImage(RendererUnitInfo info, int width, int height) {
        return new GLImage(info, width, height);
    }
}
