/*
 * Checks the renderer base class through the test subclass. Each GL callback runs its hook before
 * one GL run is logged under the renderer's group index. Release can be called twice and turns
 * later callbacks and render requests into no-ops. A released group index goes to the next
 * renderer created but not to the one after.
 */
package com.belrozo.videobox.view.video;

import static org.junit.Assert.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class LegacyVideoRendererTest {

    @Test
    public void callbacksRunHookThenGroupAndReleaseOnce() {
        SceneTestSupport.TestVideoView view = new SceneTestSupport.TestVideoView(RuntimeEnvironment.getApplication());
        SceneTestSupport.TestRenderer renderer = new SceneTestSupport.TestRenderer(view, null);
        int group = renderer.getGroupIndex();
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        renderer.onDrawFrame(null);
        // Each hook records the GL run count it saw. created@0, @1 and draw@2 show that the hook
        // runs before that callback's GL run, and 1080x1920 shows the size is stored before the
        // hook.
        assertEquals(Arrays.asList("created@0", "1080x1920@1", "draw@2"), renderer.hooks);
        assertEquals(Collections.nCopies(3, group), renderer.getGLRuns());
        assertTrue(renderer.isInitialized());
        renderer.requestRender();
        assertEquals(1, view.renderRequests);

        // The second release adds nothing: there is one more GL run (4 in all) and one group
        // removal.
        renderer.release();
        renderer.release();
        assertFalse(renderer.isInitialized());
        assertEquals(4, renderer.getGLRuns().size());
        assertEquals(Collections.singletonList(group), renderer.getRemovedGroups());
        renderer.requestRender();
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 720, 1280);
        renderer.onDrawFrame(null);
        assertEquals(1, view.renderRequests);
        assertEquals(3, renderer.hooks.size());
        assertEquals(4, renderer.getGLRuns().size());

        // the freed index is handed out again, once
        SceneTestSupport.TestRenderer next = new SceneTestSupport.TestRenderer(view, null);
        SceneTestSupport.TestRenderer third = new SceneTestSupport.TestRenderer(view, null);
        assertEquals(group, next.getGroupIndex());
        assertNotEquals(group, third.getGroupIndex());
        GroupIndexGenerator.recycleIndex(next.getGroupIndex());
        assertNotEquals(group, GroupIndexGenerator.generateIndex());
    }
}
