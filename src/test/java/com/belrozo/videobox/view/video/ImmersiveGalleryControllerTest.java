/*
 * Exercises the immersive gallery scene over eleven ordered users, ten of them in the scene, so
 * four-user pages give three pages of 4, 4 and 2. A horizontal drag brings the neighbouring page
 * in at the width minus the drag. On release the scene keeps whichever page is more than half in
 * view. Page objects are reused, the one off screen taking the next neighbouring index. The second
 * test covers when a drag is refused: before the first page, while locked, in video companion
 * mode, and past the last page.
 */
package com.belrozo.videobox.view.video;

import static com.belrozo.videobox.view.video.SceneTestSupport.ev;
import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.*;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.conference.jni.confinst.DefaultConfContext;
import com.belrozo.videobox.conference.module.ConfModuleMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ImmersiveGalleryControllerTest {

    private ImmersiveGalleryController scene;

    @Before
    public void setUp() {
        // Both managers are singletons that keep state across tests, so they are cleared before
        // the users are set up.
        ConfInstMgr.getInstance().reset();
        ConfModuleMgr.getInstance().reset();
        List<CmmUser> users = new ArrayList<>();
        List<Long> inScene = new ArrayList<>(); // user 11 is not in the immersive scene
        for (long id = 1; id <= 11; id++) {
            users.add(new CmmUser(id));
            if (id <= 10) inScene.add(id);
        }
        ZmNativeUIMgr.getInstance().setOrderedUsers(users);
        ZmImmersiveMgr.getInstance().setInSceneUsers(inScene);
        VideoBoxApplication app = (VideoBoxApplication) RuntimeEnvironment.getApplication();
        scene = new ImmersiveGalleryController(app, 1);
        // show wires the view and renderer and delivers a 1080x1920 surface, so pages have their
        // full width before the first drag.
        SceneTestSupport.show(scene, new SceneTestSupport.TestVideoView(app));
    }

    private GalleryPage current() {
        return (GalleryPage) scene.getCurrentPage();
    }

    private void drag(float distanceX) {
        scene.onScroll(null, null, distanceX, 0);
    }

    @Test
    public void pagesDragSwitchAndTouch() {
        assertEquals(4, current().getPageSize());
        assertEquals(3, scene.getPageCount());
        GalleryPage first = current();
        assertFalse(first.isPaused());

        // A 20-pixel drag puts page 1 at 1080 - 20 = 1060 and shifts the current page to -20.
        // Another 560 brings page 1 to 1080 - 580 = 500, under half the width, so release switches
        // to it.
        drag(20);
        GalleryPage other = (GalleryPage) scene.getPages().get(1);
        assertEquals(1, other.getPageIndex());
        assertEquals(1060, other.getScrollX());
        assertEquals(-20, first.getScrollX());
        drag(560);
        assertEquals(500, other.getScrollX());
        assertTrue(scene.onTouchEvent(ev(MotionEvent.ACTION_UP, 0, 0)));
        assertSame(other, current());
        assertEquals(0, other.getScrollX());
        assertFalse(other.isPaused());
        assertFalse(first.isFullscreen());

        // Dragging on from page 1 reuses the old first page as index 2. At 1080 - 180 = 900 it is
        // mostly off screen, so release snaps back to page 1.
        drag(20);
        assertEquals(2, first.getPageIndex());
        drag(160);
        assertEquals(900, first.getScrollX());
        assertTrue(scene.onTouchEvent(ev(MotionEvent.ACTION_UP, 0, 0)));
        assertSame(other, current());
        assertFalse(first.isFullscreen());

        // Jumping to the last page lands on the same reused object, which holds the 10 - 8 = 2
        // leftover users. scrollToAdjacentPage(true) then steps back to index 1.
        scene.scrollToPage(2);
        assertSame(first, current());
        assertEquals(2, current().getPageIndex());
        assertEquals(2, current().getPageUsers().size()); // users 9 and 10
        scene.scrollToAdjacentPage(true);
        assertEquals(1, current().getPageIndex());

        // A unit added to the current page receives, through the scene, a touch inside its 100x100
        // rectangle.
        GLButton button = new GLButton(new RendererUnitInfo(0, 0, 100, 100));
        current().addUnit(button);
        assertTrue(scene.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 50, 50)));
        assertEquals(1, button.touches);
    }

    @Test
    public void dragRules() {
        // On the first page only the positive direction may scroll.
        assertTrue(scene.canScrollHorizontal(1, 0, 0));
        assertFalse(scene.canScrollHorizontal(-1, 0, 0));
        GalleryPage other = (GalleryPage) scene.getPages().get(1);
        drag(-20); // no page before the first
        assertFalse(other.isFullscreen());

        // A locked meeting, and then video companion mode, each refuse a forward drag, so the
        // neighbour is not brought in and the current page stays at 0.
        ConfModuleMgr.getInstance().setLocked(true);
        drag(20);
        assertFalse(other.isFullscreen());
        ConfModuleMgr.getInstance().setLocked(false);
        DefaultConfContext context = new DefaultConfContext();
        context.inVideoCompanionMode = true;
        ConfInstMgr.getInstance().setDefaultConfContext(context);
        drag(20);
        assertFalse(other.isFullscreen());
        assertEquals(0, current().getScrollX());

        scene.scrollToPage(2);
        assertFalse(scene.canScrollHorizontal(1, 0, 0));
        assertTrue(current().hasPreviousPage());
        // Emptying the in-scene users drops the page count to 0.
        ZmImmersiveMgr.getInstance().setInSceneUsers(new ArrayList<>());
        assertEquals(0, scene.getPageCount());
    }
}
