/*
 * Base of a video scene: the pages it shows in the GL video view, the shared renderer, and the
 * scene's visibility. It hosts its pages (GalleryHost), forwards the renderer's surface changes
 * and the conference user events to every page, and leaves paging and gestures to subclasses.
 */
package us.zoom.proguard;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.view.video.GalleryHost;
import com.belrozo.videobox.view.video.LegacyVideoRenderer;
import com.belrozo.videobox.view.video.VideoPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;

public abstract class AbsVideoScene implements GalleryHost, ConfUserEventListener {

    private static final String TAG = "AbsVideoScene";

    private final VideoBoxApplication app;
    private final int sceneType;
    /**
     * Filled by subclasses. Every event forwarder below walks this list in order, and getPages
     * hands out a read-only view of it.
     */
    protected final List<VideoPage> pages = new ArrayList<>();
    @Nullable
    protected View videoView;
    @Nullable
    private LegacyVideoRenderer renderer;
    /**
     * Starts hidden, and only onVisibilityChanged changes it.
     */
    private boolean visible = false;
    @Nullable
    private Runnable pagesChangedListener;

    public AbsVideoScene(VideoBoxApplication app, int sceneType) {
        this.app = app;
        this.sceneType = sceneType;
    }

    public abstract int getPageCount();

    public abstract VideoPage getCurrentPage();

    public abstract void scrollToPage(int page);

    public abstract void scrollToAdjacentPage(boolean toLower);

    public abstract boolean canScrollHorizontal(int direction, int x, int y);

    public abstract void refreshCurrentPage();

    public abstract void onUserChanged(long userId);

    public abstract void onPageTick(long time);

    public abstract void onTimerTick(long time);

    public abstract void onDown(MotionEvent event);

    public abstract void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    public abstract void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    public abstract void onDoubleTap(MotionEvent event);

    public abstract boolean onSingleTapConfirmed(MotionEvent event);

    public abstract boolean onTouchEvent(MotionEvent event);

    public List<VideoPage> getPages() {
        // A read-only view backed by the live list, so later page changes show through it, while
        // callers cannot add or remove pages.
        return Collections.unmodifiableList(pages);
    }

    /** The GL view the scene draws in: a view that hosts the renderer (a VideoRenderHost). */
    public void setVideoView(@Nullable View videoView) {
        // Also the source of the context that getConfActivity walks; a null view makes that return
        // null.
        this.videoView = videoView;
    }

    public void setRenderer(@Nullable LegacyVideoRenderer renderer) {
        // Stored as given; onRendererSurfaceChanged receives its renderer as an argument and
        // forwards that one to the pages, not this field.
        this.renderer = renderer;
    }

    @Nullable
    @Override
    public LegacyVideoRenderer getRenderer() {
        return renderer;
    }

    @Nullable
    @Override
    public ConfActivity getConfActivity() {
        // Walks the ContextWrapper layers of the video view's context until it finds a
        // ConfActivity. The result is null when there is no view or the chain ends without one.
        Context context = videoView == null ? null : videoView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof ConfActivity) {
                return (ConfActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    protected Context getAppContext() {
        // The application given to the constructor, reachable even when no activity is.
        return app;
    }

    public int getUserCount(int confInstType) {
        // The size of the ordered gallery user list for the given conference instance, requested
        // with fixed arguments true, true and null.
        return ZmNativeUIMgr.getInstance().getOrderedUsersForGalleryView(confInstType, true, true, null).size();
    }

    /** Preloads the current page, so that refreshCurrentPage can resume it. */
    public void onReset() {
        VideoPage page = getCurrentPage();
        // Subclasses may return no current page yet; then nothing is preloaded.
        if (page != null) {
            page.preload();
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean onVisibilityChanged(boolean visible) {
        // A repeated value returns false and changes nothing, so a caller can skip its work unless
        // it gets true.
        if (this.visible == visible) {
            return false;
        }
        // Only the flag changes here; updatePages is what applies it to the pages.
        this.visible = visible;
        return true;
    }

    /** A page shows while the scene is visible and the page is fullscreen. */
    protected void updatePages() {
        for (VideoPage page : pages) {
            // For example, a visible scene with a page that is not fullscreen gives false.
            // setVisible and onVisibilityChanged run only when that differs from the page's
            // current state, so repeated calls do not notify again.
            boolean pageVisible = visible && page.isFullscreen();
            if (page.isVisible() != pageVisible) {
                page.setVisible(pageVisible);
                page.onVisibilityChanged(pageVisible);
            }
        }
    }

    /** The listener (scene switcher, page indicator) is told when the pages or the current page change. */
    public void setOnPagesChangedListener(@Nullable Runnable listener) {
        // Holds a single listener; a second call replaces it, and null removes it.
        pagesChangedListener = listener;
    }

    protected void notifyPagesChanged() {
        if (pagesChangedListener != null) {
            pagesChangedListener.run();
        }
    }

    /** Called by the renderer on a surface size change; each page sizes itself or runs its queued work. */
    public void onRendererSurfaceChanged(LegacyVideoRenderer renderer, int width, int height) {
        ZMLog.d(TAG, "onRendererSurfaceChanged %d x %d", width, height);
        // Every page gets the same renderer and size, in list order.
        for (VideoPage page : pages) {
            page.onSurfaceChanged(renderer, width, height);
        }
    }

    @Override
    public void onUserListChanged(int confInstType, List<Long> userIds) {
        // Passes the conference instance type and the user id list unchanged to every page; with
        // no pages, nothing happens.
        for (VideoPage page : pages) {
            page.onUserListChanged(confInstType, userIds);
        }
    }

    @Override
    public void onUserVideoStatusChanged(int confInstType, List<Long> userIds) {
        for (VideoPage page : pages) {
            page.onUserVideoStatusChanged(confInstType, userIds);
        }
    }

    @Override
    public void onMediaChanged(int confInstType, List<Long> userIds) {
        for (VideoPage page : pages) {
            page.onMediaChanged(confInstType, userIds);
        }
    }

    @Override
    public void onHostChanged(int confInstType, List<Long> userIds) {
        for (VideoPage page : pages) {
            page.onHostChanged(confInstType, userIds);
        }
    }

    @Override
    public void onSpeakersChanged(int confInstType, List<Long> userIds) {
        for (VideoPage page : pages) {
            page.onSpeakersChanged(confInstType, userIds);
        }
    }

    @Override
    public void onFocusChanged(int confInstType, List<Long> userIds) {
        for (VideoPage page : pages) {
            page.onFocusChanged(confInstType, userIds);
        }
    }

    @Override
    public void onUsersUpdated(int confInstType, List<Long> userIds) {
        // Forwards in the same way as the other user events, in list order, to every page.
        for (VideoPage page : pages) {
            page.onUsersUpdated(confInstType, userIds);
        }
    }
}
