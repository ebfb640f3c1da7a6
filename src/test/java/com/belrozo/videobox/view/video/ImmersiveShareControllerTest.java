/*
 * Checks the immersive share scene, which holds exactly one page. Once shown, the page is started,
 * unpaused and full width. A share start makes its share unit visible for the bound user.
 * Horizontal scrolling is allowed only after a double tap, and only toward the side not yet
 * reached. The second test maps scene indexes to switch-button labels, which shift with the
 * sharing count and driving mode.
 */
package com.belrozo.videobox.view.video;

import static com.belrozo.videobox.view.video.SceneTestSupport.ev;
import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.*;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.confinst.ConfStatusMgr;
import com.belrozo.videobox.util.DrivingModeUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class ImmersiveShareControllerTest {

    private final VideoBoxApplication app = (VideoBoxApplication) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Driving mode and the sharing count are global state read by the labels, so each test
        // starts with both off.
        ConfInstMgr.getInstance().reset();
        DrivingModeUtil.setDrivingMode(false);
        ConfStatusMgr.getInstance().getConfStatus(false).setSharingCount(0);
    }

    @Test
    public void onePageShownAndGestures() {
        ImmersiveShareController scene = new ImmersiveShareController(app, 1);
        SceneTestSupport.show(scene, new SceneTestSupport.TestVideoView(app));
        assertEquals(1, scene.getPageCount());
        ImmersiveSharePage page = (ImmersiveSharePage) scene.getCurrentPage();
        assertTrue(page.isStarted());
        assertFalse(page.isPaused());
        assertEquals(1080, page.getWidth());

        page.bindUser(1, 7L);
        page.onShareStateChanged(true);
        ShareUnit unit = (ShareUnit) page.confUnit;
        assertTrue(unit.isVisible());
        assertEquals(7L, unit.getUser());
        // Before the double tap the page refuses horizontal scrolling. Afterwards it can scroll
        // forward but not back, and a 5000-pixel scroll reaches the far edge, which reverses that.
        assertFalse(scene.canScrollHorizontal(1, 0, 0));
        scene.onDoubleTap(ev(MotionEvent.ACTION_DOWN, 10, 10));
        assertTrue(scene.canScrollHorizontal(1, 0, 0));
        assertFalse(scene.canScrollHorizontal(-1, 0, 0));
        scene.onScroll(null, null, 5000, 0);
        assertFalse(scene.canScrollHorizontal(1, 0, 0));
        assertTrue(scene.canScrollHorizontal(-1, 0, 0));

        GLButton button = new GLButton(new RendererUnitInfo(0, 0, 100, 100));
        page.addUnit(button);
        assertTrue(scene.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 50, 50)));

        // After being stopped and taken out of fullscreen, the page comes back fullscreen, started
        // and unpaused when the scene scrolls to page 0.
        page.stopScene();
        page.setFullscreen(false);
        scene.scrollToPage(0);
        assertTrue(page.isFullscreen());
        assertTrue(page.isStarted());
        assertFalse(page.isPaused());
    }

    @Test
    public void sceneLabels() {
        ImmersiveShareController scene = new ImmersiveShareController(app, 1);
        String share = app.getString(R.string.zm_description_btn_switch_share_scene);
        String normal = app.getString(R.string.zm_description_btn_switch_normal_scene);
        String driving = app.getString(R.string.zm_description_btn_switch_driving_scene);
        String gallery = app.getString(R.string.zm_description_btn_switch_gallery_scene);
        // With no share and no driving mode, index 0 is the normal scene and 1 the gallery. A
        // share makes index 0 the share scene.
        assertEquals(normal, scene.getSceneLabel(0));
        assertEquals(gallery, scene.getSceneLabel(1));
        ConfStatusMgr.getInstance().getConfStatus(false).setSharingCount(1);
        assertEquals(share, scene.getSceneLabel(0));
        // Driving mode puts its own label at index 0 and pushes share and gallery to 1 and 2.
        // Without a share, index 1 falls back to the normal scene.
        DrivingModeUtil.setDrivingMode(true);
        assertEquals(driving, scene.getSceneLabel(0));
        assertEquals(share, scene.getSceneLabel(1));
        assertEquals(gallery, scene.getSceneLabel(2));
        ConfStatusMgr.getInstance().getConfStatus(false).setSharingCount(0);
        assertEquals(normal, scene.getSceneLabel(1));
    }
}
