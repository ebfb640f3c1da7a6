/*
 * A unit drawn by the GL renderer inside a video page (a video tile, an image, a button, a share).
 */
package com.belrozo.videobox.confapp;

public interface IRendererUnit {

    void onIdle();

    void onGLViewSizeChanged(int width, int height);

    void pause();

    void resume();

    void onDestroy();
}
