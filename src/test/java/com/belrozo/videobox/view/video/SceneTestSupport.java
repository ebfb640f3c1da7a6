/* Test helpers: the renderer subclass a caller gives (initializes on surface creation, passes
 * sizes on to its scene), the GL view hosting it, motion events. */
package com.belrozo.videobox.view.video;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.util.*;

import us.zoom.proguard.AbsVideoScene;
import us.zoom.proguard.VideoRenderHost;

class SceneTestSupport {

    /**
     * Renderer used by the tests. hooks logs each callback with the GL run count at that moment,
     * which is how tests check that a hook comes before its GL run.
     */
    static class TestRenderer extends LegacyVideoRenderer {
        final List<String> hooks = new ArrayList<>();
        /**
         * May be null, in which case size changes are not passed on.
         */
        final AbsVideoScene scene;

        TestRenderer(VideoRenderHost host, AbsVideoScene scene) {
            super(host, Type.GALLERY, 1);
            this.scene = scene;
        }

        @Override
        public void onGLSurfaceCreated() {
            // initialize is called here so the renderer counts as initialized once the surface
            // arrives.
            initialize();
            hooks.add("created@" + getGLRuns().size());
        }

        @Override
        public void onGLSurfaceChanged(int w, int h) {
            // Logs the width and height the renderer holds at hook time, then hands the new size
            // to the scene so its pages can lay out.
            hooks.add(getWidth() + "x" + getHeight() + "@" + getGLRuns().size());
            if (scene != null) {
                scene.onRendererSurfaceChanged(this, w, h);
            }
        }

        @Override
        public void onBeforeGLRun() {
            hooks.add("draw@" + getGLRuns().size());
        }
    }

    /**
     * GL view that only counts render requests. Laying it out at 1080x1920 gives it a size without
     * a window.
     */
    static class TestVideoView extends GLSurfaceView implements VideoRenderHost {
        int renderRequests;

        TestVideoView(Context context) {
            super(context);
            layout(0, 0, 1080, 1920);
        }

        @Override
        public void requestRender() {
            renderRequests++;
        }
    }

    /** Attaches view and renderer, shows the scene (onReset), then the GL surface arrives. */
    static TestRenderer show(AbsVideoScene scene, TestVideoView view) {
        TestRenderer renderer = new TestRenderer(view, scene);
        scene.setVideoView(view);
        scene.setRenderer(renderer);
        // onReset comes after the view and renderer are set, and refreshCurrentPage comes last,
        // once the surface size is known.
        scene.onReset();
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        scene.refreshCurrentPage();
        return renderer;
    }

    static MotionEvent ev(int action, float x, float y) {
        // Down time, event time and meta state are 0; callers pass only the action and position.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }
}
