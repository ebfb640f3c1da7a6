/*
 * The GL view that hosts a video renderer: the renderer asks it for a new frame.
 */
package us.zoom.proguard;

public interface VideoRenderHost {

    void requestRender();
}
