/*
 * Base for GL renderers driven by surface callbacks. Each callback first runs a subclass hook and
 * then calls nativeGLRun for this renderer's group index. release() ends that cycle for good,
 * after which every callback returns at once. Width and height hold the last surface size.
 */
package com.belrozo.videobox.view.video;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.VideoRenderHost;

public abstract class LegacyVideoRenderer extends VideoRenderer
{
    private static final String TAG = "ZmLegacyVideoRenderer";
    private volatile int mHeight;
    private boolean mbInitialized;
    /**
     * Like the size fields, this is volatile, so threads other than the one that set it see the
     * latest value. Once true it is never cleared, so a released renderer cannot be reused.
     */
    private volatile boolean mIsReleased;
    private volatile int mWidth;
    
    public LegacyVideoRenderer(final VideoRenderHost renderHost, final Type type, final int confInstType) {
        super(renderHost, type, confInstType);
        this.mWidth = 0;
        this.mHeight = 0;
        this.mbInitialized = false;
        this.mIsReleased = false;
    }
    
    public int getHeight() {
        return this.mHeight;
    }
    
    public int getWidth() {
        return this.mWidth;
    }
    
    public void initialize() {
        ZMLog.d(TAG, "initialize() called");
        // Only marks the renderer initialized; release() clears the mark.
        this.mbInitialized = true;
    }
    
    public boolean isInitialized() {
        return this.mbInitialized;
    }
    
    public abstract void onBeforeGLRun();
    
    @Override
    public void onDrawFrame(final GL10 gl10) {
        if (this.mIsReleased) {
            return;
        }
        this.onBeforeGLRun();
        this.nativeGLRun(this.mGroupIndex);
    }
    
    public abstract void onGLSurfaceChanged(final int width, final int height);
    
    public abstract void onGLSurfaceCreated();
    
    @Override
    public void onSurfaceChanged(final GL10 gl10, final int width, final int height) {
        if (this.mIsReleased) {
            return;
        }
        // The size is stored before the hook runs, so getWidth and getHeight already report the
        // new surface inside onGLSurfaceChanged.
        this.mWidth = width;
        this.mHeight = height;
        this.onGLSurfaceChanged(width, height);
        this.nativeGLRun(this.mGroupIndex);
    }
    
    @Override
    public void onSurfaceCreated(final GL10 gl10, final EGLConfig eglConfig) {
        if (this.mIsReleased) {
            return;
        }
        this.onGLSurfaceCreated();
        this.nativeGLRun(this.mGroupIndex);
    }
    
    public void release() {
        ZMLog.d(TAG, "release() called");
        // A second call does nothing. Rendering requests stop, one final native run is made for
        // the group, and then the group is removed and its index is released and recycled.
        if (this.mIsReleased) {
            return;
        }
        this.mbInitialized = false;
        this.mIsReleased = true;
        this.stopRequestRender();
        this.nativeGLRun(this.mGroupIndex);
        this.nativeRemoveGroup(this.mGroupIndex);
        GroupIndexGenerator.releaseIndex(this.mGroupIndex);
        GroupIndexGenerator.recycleIndex(this.mGroupIndex);
    }
}
