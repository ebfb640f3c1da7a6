/*
 * Stand-in for the native meeting engine's GL renderer base: the native group runs behind the
 * renderer. Each renderer takes a group index from GroupIndexGenerator; the native draw pass and
 * the group removal record the group index they are given, and render requests go to the host
 * until they are stopped.
 */
package com.belrozo.videobox.view.video;

import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.VideoRenderHost;

public abstract class VideoRenderer implements GLSurfaceView.Renderer {

    public enum Type {
        GALLERY,
        SHARE
    }

    protected final VideoRenderHost mRenderHost;
    protected final Type mType;
    protected final int mConfInstType;
    protected int mGroupIndex;
    private volatile boolean mRequestRenderStopped = false;
    private final List<Integer> glRuns = new ArrayList<>();
    private final List<Integer> removedGroups = new ArrayList<>();

    public VideoRenderer(VideoRenderHost renderHost, Type type, int confInstType) {
        mRenderHost = renderHost;
        mType = type;
        mConfInstType = confInstType;
        mGroupIndex = GroupIndexGenerator.generateIndex();
    }

    protected void nativeGLRun(int groupIndex) {
        synchronized (glRuns) {
            glRuns.add(groupIndex);
        }
    }

    protected void nativeRemoveGroup(int groupIndex) {
        synchronized (removedGroups) {
            removedGroups.add(groupIndex);
        }
    }

    protected void stopRequestRender() {
        mRequestRenderStopped = true;
    }

    public void requestRender() {
        if (!mRequestRenderStopped && mRenderHost != null) {
            mRenderHost.requestRender();
        }
    }

    public int getGroupIndex() {
        return mGroupIndex;
    }

    /** The group index of each native draw pass, in order. */
    public List<Integer> getGLRuns() {
        synchronized (glRuns) {
            return new ArrayList<>(glRuns);
        }
    }

    public List<Integer> getRemovedGroups() {
        synchronized (removedGroups) {
            return new ArrayList<>(removedGroups);
        }
    }
}
