/*
 * Runs an immersive gallery scene with two reusable pages that take turns. One page is shown
 * fullscreen as the current page; the other is idle or, during a horizontal drag, becomes the
 * pending page and slides in beside it. Gestures reach the current page first. onScroll then
 * positions both pages, and onTouchEvent on finger lift either commits the pending page or sends
 * it back offscreen. scrollToPage and switchPage swap pages without a drag; isSwitching guards
 * every swap, and each swap ends with updatePages, notifyPagesChanged and then resumeScene on the
 * new page.
 */
package com.belrozo.videobox.view.video;

import android.view.MotionEvent;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.ConfModuleMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingLayoutUtils;

import us.zoom.proguard.AbsVideoScene;

public class ImmersiveGalleryController extends AbsVideoScene
{
    // Page being dragged in beside the current one, null while no swipe is in progress
    private ImmersiveGalleryPage pendingPage;
    /**
     * Set from the sign of distanceX when a pending page is chosen: true for a positive scroll,
     * whose pending page starts near plus one view width and counts down to zero. At most one of
     * the two direction flags is true while a page is pending.
     */
    private boolean scrollingToNext = false;
    private boolean scrollingToPrevious = false;
    /**
     * True only while a page swap is in progress; onScroll, onTouchEvent, scrollToAdjacentPage and
     * switchPage all skip their work while it is set.
     */
    private boolean isSwitching = false;
    /**
     * The two pages alternate as current and pending; firstPage starts as current and fullscreen,
     * while secondPage starts idle.
     */
    private ImmersiveGalleryPage firstPage = new ImmersiveGalleryPage(this);
    private ImmersiveGalleryPage secondPage;
    private ImmersiveGalleryPage currentPage;
    
    public ImmersiveGalleryController(final VideoBoxApplication application, final int sceneType) {
        super(application, sceneType);
        this.firstPage.setTitle("ImmersiveGallery1");
        this.pages.add(this.firstPage);
        (this.secondPage = new ImmersiveGalleryPage(this)).setTitle("ImmersiveGallery2");
        this.pages.add(this.secondPage);
        // Only a fullscreen page counts as occupied, and scrollToPage relies on this to pick the
        // free page.
        this.firstPage.setFullscreen(true);
        this.currentPage = this.firstPage;
    }
    
    private void refreshLayout() {
        this.updatePages();
        this.notifyPagesChanged();
    }
    
    /**
     * Makes the pending page current after a drag is released past the threshold. The outgoing
     * page is detached if visible, torn down and dropped, but only when it is fullscreen. The
     * incoming page is snapped to offset 0, and layout is refreshed before its scene resumes.
     */
    private void commitPendingPage() {
        if (this.pendingPage == null) {
            return;
        }
        this.isSwitching = true;
        if (this.currentPage != null && this.currentPage.isFullscreen()) {
            if (this.currentPage.isVisible()) {
                this.currentPage.onDetachScene();
            }
            this.currentPage.setFullscreen(false);
            this.currentPage.stopScene();
            this.currentPage.destroy();
            this.currentPage = null;
        }
        this.pendingPage.setScrollOffset(0, 0);
        this.currentPage = this.pendingPage;
        this.pendingPage = null;
        this.isSwitching = false;
        this.refreshLayout();
        this.currentPage.resumeScene();
    }
    
    private boolean canScrollInDirection(final float distanceX) {
        // Positive distanceX needs a next page and negative distanceX a previous one; zero never
        // scrolls, and a null current page blocks scrolling.
        return this.currentPage != null && ((this.currentPage.hasNextPage() && distanceX > 0.0f) || (this.currentPage.hasPreviousPage() && distanceX < 0.0f));
    }
    
    @Override
    public int getPageCount() {
        // Computes the ceiling of user count over page size, calculating the current page's size
        // first if it is still 0. Example: 10 users with a page size of 4 give 10/4 = 2, plus 1
        // for the remainder, so 3 pages. A page size of 0 gives 0 pages.
        int pageCount = 0;
        int pageSize;
        if (this.currentPage != null) {
            pageSize = this.currentPage.getPageSize();
            if (pageSize == 0) {
                this.currentPage.calculatePageSize();
                pageSize = this.currentPage.getPageSize();
            }
        }
        else {
            pageSize = 0;
        }
        // getUserCount ignores its argument and counts the in-scene gallery users.
        final int userCount = this.getUserCount(1);
        if (pageSize != 0) {
            pageCount = userCount / pageSize;
            if (userCount % pageSize > 0) {
                pageCount = userCount / pageSize + 1;
            }
        }
        return pageCount;
    }
    
    @Override
    public void onDoubleTap(final MotionEvent motionEvent) {
        if (this.currentPage != null) {
            this.currentPage.onDoubleTap(motionEvent);
        }
    }
    
    @Override
    public void onDown(final MotionEvent motionEvent) {
        if (this.currentPage != null) {
            this.currentPage.onDown(motionEvent);
        }
    }
    
    @Override
    public void onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        if (this.currentPage != null) {
            this.currentPage.onFling(e1, e2, velocityX, velocityY);
        }
    }
    
    @Override
    public void onPageTick(final long time) {
    }
    
    @Override
    public void onReset() {
        super.onReset();
        // Both pages are preloaded after a reset, since either one may become current.
        this.firstPage.preload();
        this.secondPage.preload();
    }
    
    @Override
    public void onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        // Scrolling is ignored with no video view, in video companion mode, or while ConfModuleMgr
        // reports locked.
        if (this.videoView == null) {
            return;
        }
        final IDefaultConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        if (confContext != null && confContext.isInVideoCompanionMode()) {
            return;
        }
        if (ConfModuleMgr.getInstance().isLocked()) {
            return;
        }
        // The current page sees every scroll before page switching is considered, even when no
        // switch follows.
        if (this.currentPage != null) {
            this.currentPage.onScroll(e1, e2, distanceX, distanceY);
        }
        // With at most one page, the drag continues only if the current page still allows
        // scrolling in that direction.
        if (this.getPageCount() <= 1 && !this.canScrollInDirection(distanceX)) {
            return;
        }
        if (distanceX != 0.0f && !this.isSwitching) {
            // On the first movement of a drag, the idle page is picked and placed one view width
            // away on the side given by distanceX. Example with width 1080: distanceX = 20 sets
            // index current + 1 at offset 1080 - 20 = 1060, and distanceX = -20 sets index
            // current - 1 at -1080 + 20 = -1060.
            if (this.pendingPage == null) {
                // The idle page becomes the incoming one and is placed beside the current page
                if (this.currentPage == this.firstPage) {
                    if (distanceX < 0.0f && this.firstPage.hasPreviousPage()) {
                        (this.pendingPage = this.secondPage).setPageIndex(this.firstPage.getPageIndex() - 1);
                        this.pendingPage.setFullscreen(true);
                        this.pendingPage.setScrollOffset((int)(-this.videoView.getWidth() - distanceX), 0);
                    }
                    else if (distanceX > 0.0f && this.firstPage.hasNextPage()) {
                        (this.pendingPage = this.secondPage).setPageIndex(this.firstPage.getPageIndex() + 1);
                        this.pendingPage.setFullscreen(true);
                        this.pendingPage.setScrollOffset((int)(this.videoView.getWidth() - distanceX), 0);
                    }
                }
                else if (this.currentPage == this.secondPage) {
                    if (distanceX < 0.0f && this.secondPage.hasPreviousPage()) {
                        (this.pendingPage = this.firstPage).setPageIndex(this.secondPage.getPageIndex() - 1);
                        this.pendingPage.setFullscreen(true);
                        this.pendingPage.setScrollOffset((int)(-this.videoView.getWidth() - distanceX), 0);
                    }
                    else if (distanceX > 0.0f && this.secondPage.hasNextPage()) {
                        (this.pendingPage = this.firstPage).setPageIndex(this.secondPage.getPageIndex() + 1);
                        this.pendingPage.setFullscreen(true);
                        this.pendingPage.setScrollOffset((int)(this.videoView.getWidth() - distanceX), 0);
                    }
                }
                // The pending page is sized to the view and started paused, so it can be drawn
                // while it is being dragged.
                if (this.pendingPage != null) {
                    this.scrollingToNext = distanceX > 0.0f;
                    this.scrollingToPrevious = (distanceX < 0.0f);
                    this.pendingPage.setSize(this.videoView.getWidth(), this.videoView.getHeight(), false);
                    this.pendingPage.pauseScene();
                    this.pendingPage.startScene();
                }
            }
            else if (this.scrollingToNext) {
                if (this.pendingPage.getScrollX() - (int)distanceX >= 0) {
                    this.pendingPage.scrollBy(-(int)distanceX, 0);
                }
                else {
                    this.pendingPage.setScrollOffset(0, 0);
                }
            }
            else if (this.scrollingToPrevious) {
                // This mirrors the case above for negative offsets that rise toward zero.
                if (this.pendingPage.getScrollX() - (int)distanceX <= 0) {
                    this.pendingPage.scrollBy(-(int)distanceX, 0);
                }
                else {
                    this.pendingPage.setScrollOffset(0, 0);
                }
            }
            // The current page is paused and moved by the same step, so it leaves as the pending
            // page arrives. It is clamped at minus its own width on one side and at plus the view
            // width on the other.
            if (this.pendingPage != null && this.currentPage != null) {
                this.currentPage.pauseScene();
                if (this.scrollingToNext) {
                    if (this.currentPage.getScrollX() - (int)distanceX + this.currentPage.getWidth() >= 0) {
                        this.currentPage.scrollBy(-(int)distanceX, 0);
                    }
                    else {
                        this.currentPage.setScrollOffset(-this.currentPage.getWidth(), 0);
                    }
                }
                else if (this.scrollingToPrevious) {
                    if (this.currentPage.getScrollX() - (int)distanceX <= this.videoView.getWidth()) {
                        this.currentPage.scrollBy(-(int)distanceX, 0);
                    }
                    else {
                        this.currentPage.setScrollOffset(this.videoView.getWidth(), 0);
                    }
                }
            }
            // Only the pending page is asked to render here.
            if (this.pendingPage != null) {
                this.pendingPage.requestRender();
            }
        }
    }
    
    @Override
    public boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        return this.currentPage != null && this.currentPage.onVideoViewSingleTapConfirmed(motionEvent);
    }
    
    @Override
    public void onTimerTick(final long time) {
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        if (this.videoView == null) {
            return false;
        }
        if (this.currentPage != null && this.currentPage.dispatchTouchEvent(motionEvent)) {
            return true;
        }
        // On finger lift (ACTION_UP) with a drag pending, this decides whether to
        // complete the drag; touches the current page consumed never reach here.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP && this.pendingPage != null && !this.isSwitching) {
            // The drag is cancelled when the pending page has not travelled far enough. A page
            // moving by positive steps must be below three quarters of the width; otherwise its
            // scroll end must be above a quarter of the width. With width 1080, a pending offset
            // of 900 is at least 810 and cancels, while 500 commits.
            if ((!this.scrollingToNext || this.pendingPage.getScrollX() >= this.videoView.getWidth() * 3 / 4) && (!this.scrollingToPrevious || this.pendingPage.getScrollEndX() <= this.videoView.getWidth() / 4)) {
                if (this.pendingPage.isFullscreen()) {
                    this.isSwitching = true;
                    if (this.pendingPage.isVisible()) {
                        this.pendingPage.onDetachScene();
                    }
                    if (this.currentPage != null) {
                        // The cancelled page is parked at the layout's offscreen offset, and the
                        // current page is snapped back to 0 and resumed.
                        this.pendingPage.setScrollOffset(MeetingLayoutUtils.getOffscreenOffset(), 0);
                        this.currentPage.setScrollOffset(0, 0);
                        this.currentPage.resumeScene();
                    }
                    this.pendingPage.setFullscreen(false);
                    this.pendingPage.stopScene();
                    this.pendingPage.destroy();
                    this.pendingPage = null;
                    this.isSwitching = false;
                }
            }
            else {
                this.commitPendingPage();
            }
            // Any release with a pending page is consumed, whether it commits or cancels.
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onVisibilityChanged(final boolean visible) {
        final boolean changed = super.onVisibilityChanged(visible);
        // Forwarded to the current page only when the base class reports a change.
        if (changed && this.currentPage != null) {
            this.currentPage.onVisibilityChanged(visible);
        }
        return changed;
    }
    
    @Override
    public void refreshCurrentPage() {
        // Only a page still paused from preloading is reset to offset 0 and resumed.
        if (this.currentPage != null && this.currentPage.isPreloadPaused()) {
            this.currentPage.setScrollOffset(0, 0);
            this.currentPage.resumeScene();
        }
    }
    
    @Override
    public void scrollToAdjacentPage(final boolean toLower) {
        if (this.getPageCount() <= 1) {
            return;
        }
        if (this.isSwitching) {
            return;
        }
        if (this.currentPage == null) {
            return;
        }
        // toLower true means one index lower and false one higher, with the lower bound clamped to
        // 0. So at index 0 with toLower true this still calls scrollToPage(0), while an index past
        // the last page returns early.
        final int targetIndex = Math.max(this.currentPage.getPageIndex() + (toLower ? -1 : 1), 0);
        if (targetIndex > this.getPageCount() - 1) {
            return;
        }
        this.scrollToPage(targetIndex);
    }
    
    @Override
    public boolean canScrollHorizontal(final int direction, final int x, final int y) {
        return this.canScrollInDirection(direction);
    }
    
    @Override
    public VideoPage getCurrentPage() {
        return this.currentPage;
    }
    
    @Override
    public int getUserCount(final int confInstType) {
        // Counts the ordered gallery users limited to the immersive in-scene user set; the
        // confInstType argument is ignored.
        return ZmNativeUIMgr.getInstance().getOrderedUsersForGalleryView(1, true, true, ZmImmersiveMgr.getInstance().getInSceneUserSet()).size();
    }
    
    @Override
    public void onUserChanged(final long userId) {
    }
    
    @Override
    public void scrollToPage(int page) {
        // The target is whichever page is not fullscreen; if both are, as during a drag with a
        // pending page, nothing happens.
        ImmersiveGalleryPage galleryPage = this.firstPage;
        if (galleryPage.isFullscreen()) {
            galleryPage = this.secondPage;
        }
        if (galleryPage.isFullscreen()) {
            return;
        }
        galleryPage.setPageIndex(page);
        this.switchPage(galleryPage);
    }
    
    /**
     * Swaps to page without animation. It returns early with no view, no current page, a null or
     * already current page, or a swap in progress.
     */
    public void switchPage(final ImmersiveGalleryPage page) {
        if (this.videoView == null) {
            return;
        }
        if (this.currentPage == null) {
            return;
        }
        if (this.currentPage == page) {
            return;
        }
        if (page == null) {
            return;
        }
        if (this.isSwitching) {
            return;
        }
        this.isSwitching = true;
        if (this.currentPage.isVisible()) {
            this.currentPage.onDetachScene();
        }
        final VideoPage previousPage = this.currentPage;
        previousPage.setFullscreen(false);
        page.setFullscreen(true);
        // currentPage stays null while the old page is paused, stopped and destroyed. It is set
        // only after the new page is sized, reset to offset 0 and started.
        this.currentPage = null;
        previousPage.pauseScene();
        previousPage.stopScene();
        previousPage.destroy();
        page.resize(this.videoView.getWidth(), this.videoView.getHeight());
        page.setSizeAndReset(this.videoView.getWidth(), this.videoView.getHeight());
        page.setScrollOffset(0, 0);
        page.startScene();
        this.currentPage = page;
        this.isSwitching = false;
        // Layout is refreshed before resumeScene, the same order commitPendingPage uses.
        this.refreshLayout();
        this.currentPage.resumeScene();
    }
}
