/*
 * Drives the video page lifecycle through LogPage, whose step log and three tiles make the page's
 * call order visible: start and size, pause and resume, rebuild and destroy, and the silent-mode
 * block. It also checks that preloading waits for the renderer surface, how user video events
 * reach tiles, that a background image is set only once and scaled to the page width, and which
 * unit takes a touch.
 */
package com.belrozo.videobox.view.video;

import static com.belrozo.videobox.view.video.SceneTestSupport.ev;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.*;
import com.belrozo.videobox.conference.jni.confinst.DefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingLayoutUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class VideoPageTest {

    /** A page subclass: three video tiles for users 1..3, and a log of its steps. */
    static class LogPage extends VideoPage {
        final List<String> log = new ArrayList<>();
        final List<VideoUnit> tiles = new ArrayList<>();

        LogPage(GalleryHost host) {
            super(host);
        }

        @Override public void onCreateUnits() {
            log.add("create");
            for (int i = 1; i <= 3; i++) {
                // Tiles share the page's renderer unit info and are bound to users 1, 2 and 3,
                // which userVideoFanOut relies on.
                VideoUnit tile = new VideoUnit(getRendererUnitInfo());
                tile.bindUser(1, i);
                tiles.add(tile);
                addUnit(tile);
            }
        }
        @Override public void onDestroyUnits() { log.add("destroy"); tiles.clear(); }
        @Override public void onStart() { log.add("start"); }
        @Override public void onStop() { log.add("stop"); }
        @Override public void onUpdateLayout() { }
        @Override public void onUnitsChanged() { }
    }

    private SceneTestSupport.TestRenderer renderer;
    private LogPage page;

    @Before
    public void setUp() {
        ConfInstMgr.getInstance().reset();
        // Renderer with no host and no scene. The page reaches it through the host below, which
        // reports a single page and no activity.
        renderer = new SceneTestSupport.TestRenderer(null, null);
        page = new LogPage(new GalleryHost() {
            @Override public LegacyVideoRenderer getRenderer() { return renderer; }
            @Override public ConfActivity getConfActivity() { return null; }
            @Override public int getPageCount() { return 1; }
        });
    }

    @Test
    public void lifecycleInOrder() {
        page.startScene();
        page.setSize(1080, 1920, true);
        // startScene logs start once before any units exist. setSize then creates the units and
        // starts again.
        assertEquals("[start, create, start]", page.log.toString());
        page.pauseScene();
        assertTrue(page.tiles.get(0).isPaused());
        page.resumeScene();
        assertFalse(page.tiles.get(0).isPaused());
        page.setFullscreen(true);
        // Rebuilding a started page runs stop, destroy, create, start and keeps the 1080 width.
        page.reconstruct();
        assertEquals("[start, create, start, stop, destroy, create, start]", page.log.toString());
        assertEquals(1080, page.getWidth());
        VideoUnit tile = page.tiles.get(0);
        page.stopScene();
        // destroy frees the tiles and resets the width to 0.
        page.destroy();
        assertTrue(tile.isDestroyed());
        assertEquals(0, page.getWidth());

        // silent mode (waiting room) blocks the start
        DefaultConfContext context = new DefaultConfContext();
        context.inSilentMode = true;
        ConfInstMgr.getInstance().setDefaultConfContext(context);
        page.startScene();
        assertFalse(page.isStarted());
    }

    @Test
    public void preloadWaitsForRenderer() {
        // Before the renderer has a surface, preload does not create the page. Once the size
        // arrives the page is started, paused for preload and placed at the preload scroll offset.
        page.preload();
        assertFalse(page.isCreated());
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        page.onSurfaceChanged(renderer, 1080, 1920);
        assertTrue(page.isPreloadPaused());
        assertTrue(page.isStarted());
        assertEquals(MeetingLayoutUtils.getPreloadScrollX(), page.getScrollX());
        // reconstruct on the preloaded page leaves it uncreated.
        page.reconstruct();
        assertFalse(page.isCreated());
    }

    @Test
    public void userVideoFanOut() {
        page.setSize(1080, 1920, true);
        // Only tile 2 matches, and the duplicate id counts twice, giving counts 0, 2, 0.
        page.onUserVideoStatusChanged(1, Arrays.asList(2L, 2L, 9L));
        assertEquals("020", refreshes());
        List<Long> many = Collections.nCopies(101, 500L);
        // A list of 101 entries refreshes every tile once whatever the ids, so the counts step to
        // 1, 3, 1. With no video object, the same call refreshes nothing.
        page.onUserVideoStatusChanged(1, many);
        assertEquals("131", refreshes());
        ConfInstMgr.getInstance().getDefaultConfInst().videoObj = null;
        page.onUserVideoStatusChanged(1, many);
        assertEquals("131", refreshes());
    }

    private String refreshes() {
        // Joins the per-tile counts in tile order; it reads correctly only while each count stays
        // one digit.
        String counts = "";
        for (VideoUnit tile : page.tiles) {
            counts += tile.videoStatusRefreshes;
        }
        return counts;
    }

    @Test
    public void backgroundOnceAndTouches() throws Exception {
        page.setSize(1080, 1920, true);
        page.createBackgroundImage();
        GLImage image = page.backgroundImage;
        // A path to no file leaves the background unset. A 2160x3840 image is scaled down to the
        // 1080 width and shown, and a later image is ignored.
        page.setBackgroundImage(new File("missing.png").getAbsolutePath());
        assertNull(image.getBackground());
        page.setBackgroundImage(png(2160, 3840));
        Bitmap first = image.getBackground();
        assertEquals(1080, first.getWidth());
        assertTrue(image.isVisible());
        page.setBackgroundImage(png(100, 100));
        assertSame(first, image.getBackground());

        GLButton button = new GLButton(new RendererUnitInfo(0, 0, 100, 100));
        page.addUnit(button);
        MotionEvent inButton = ev(MotionEvent.ACTION_DOWN, 50, 50);
        MotionEvent outside = ev(MotionEvent.ACTION_DOWN, 500, 500);
        // A touch outside every unit is not handled. Inside the button it is handled and reaches
        // the button once.
        assertFalse(page.dispatchTouchEvent(outside));
        assertTrue(page.dispatchTouchEvent(inButton));
        assertEquals(1, button.touches);
        image.setClickable(true); // the image comes first in the list
        assertTrue(page.dispatchTouchEvent(inButton));
        assertEquals(1, button.touches);
        // A paused page takes no touches, and releaseBackground removes the image unit.
        page.pauseScene();
        assertFalse(page.dispatchTouchEvent(inButton));
        page.releaseBackground();
        assertFalse(page.hasUnit(image));
    }

    /**
     * Writes an all-black w by h PNG to a temp file and returns its path.
     */
    private static String png(int w, int h) throws Exception {
        File file = File.createTempFile("background", ".png");
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }
}
