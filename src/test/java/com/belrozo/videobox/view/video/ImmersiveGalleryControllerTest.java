package com.belrozo.videobox.view.video;

import static com.belrozo.videobox.view.video.SceneTestSupport.ev;
import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.GLButton;
import com.belrozo.videobox.confapp.RendererUnitInfo;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.conference.jni.confinst.DefaultConfContext;
import com.belrozo.videobox.conference.module.ConfModuleMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImmersiveGalleryControllerTest {

    private ImmersiveGalleryController scene;

    @Before
    public void setUp() {
        ConfInstMgr.getInstance().reset();
        ConfModuleMgr.getInstance().reset();
        List<CmmUser> users = new ArrayList<>();
        for (long id = 1; id <= 11; id++) {
            users.add(new CmmUser(id));
        }
        ZmNativeUIMgr.getInstance().setOrderedUsers(users);
        // user 11 is not in the immersive scene
        ZmImmersiveMgr.getInstance().setInSceneUsers(Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L, 9L, 10L));
        VideoBoxApplication app = (VideoBoxApplication) RuntimeEnvironment.getApplication();
        scene = new ImmersiveGalleryController(app, 1);
        SceneTestSupport.show(scene, new SceneTestSupport.TestVideoView(app));
    }

    private GalleryPage current() {
        return (GalleryPage) scene.getCurrentPage();
    }

    private void drag(float n) {
        scene.onScroll(ev(MotionEvent.ACTION_DOWN, 600, 900), ev(MotionEvent.ACTION_MOVE, 580, 900), n, 0);
    }

    @Test
    public void pagesDragSwitchAndTouch() {
        assertEquals(4, current().getPageSize());
        assertEquals(3, scene.getPageCount());
        GalleryPage first = current();
        assertFalse(first.isPaused());
        assertEquals(0, first.getScrollX());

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

        drag(20);
        assertEquals(2, first.getPageIndex());
        drag(160);
        assertEquals(900, first.getScrollX());
        assertTrue(scene.onTouchEvent(ev(MotionEvent.ACTION_UP, 0, 0)));
        assertSame(other, current());
        assertFalse(first.isFullscreen());
        assertFalse(other.isPaused());

        scene.scrollToPage(2);
        assertSame(first, current());
        assertEquals(2, current().getPageIndex());
        assertEquals(Arrays.asList(9L, 10L), ids(current().getPageUsers()));
        scene.scrollToAdjacentPage(true);
        assertEquals(1, current().getPageIndex());
        scene.scrollToAdjacentPage(false);
        scene.scrollToAdjacentPage(false);
        assertEquals(2, current().getPageIndex());

        GLButton button = new GLButton(new RendererUnitInfo(0, 0, 100, 100));
        current().addUnit(button);
        assertTrue(scene.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 50, 50)));
        assertEquals(1, button.touches);
    }

    @Test
    public void dragRules() {
        assertTrue(scene.canScrollHorizontal(1, 0, 0));
        assertFalse(scene.canScrollHorizontal(-1, 0, 0));
        GalleryPage other = (GalleryPage) scene.getPages().get(1);
        drag(-20); // no page before the first
        assertFalse(other.isFullscreen());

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
        ZmImmersiveMgr.getInstance().setInSceneUsers(new ArrayList<>());
        assertEquals(0, scene.getPageCount());
    }

    private static List<Long> ids(List<CmmUser> users) {
        List<Long> ids = new ArrayList<>();
        for (CmmUser user : users) {
            ids.add(user.getNodeId());
        }
        return ids;
    }
}
