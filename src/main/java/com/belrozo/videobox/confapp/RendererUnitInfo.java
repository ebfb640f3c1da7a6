/*
 * The place of a renderer unit in the GL view: left, top, width and height in pixels.
 */
package com.belrozo.videobox.confapp;

public class RendererUnitInfo {

    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public RendererUnitInfo(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public boolean contains(float x, float y) {
        return x >= left && x < left + width && y >= top && y < top + height;
    }
}
