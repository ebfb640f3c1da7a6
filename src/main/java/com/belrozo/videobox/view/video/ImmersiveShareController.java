/*
 * Runs the immersive share scene as a single page. The one ImmersiveSharePage is created hidden
 * and fullscreen, every gesture and touch goes straight to it, and the page count is always 1. The
 * scene also supplies accessibility labels for the scene switch buttons, which depend on driving
 * mode and on whether anything is being shared.
 */
package com.belrozo.videobox.view.video;

import android.view.MotionEvent;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.module.confinst.ConfStatusMgr;
import com.belrozo.videobox.util.DrivingModeUtil;

import us.zoom.proguard.AbsVideoScene;
import us.zoom.videomeetings.R;

public class ImmersiveShareController extends AbsVideoScene
{
    private ImmersiveSharePage sharePage;
    
    public ImmersiveShareController(final VideoBoxApplication videoBoxApplication, final int sceneType) {
        super(videoBoxApplication, sceneType);
        (this.sharePage = new ImmersiveSharePage(this)).setTitle("ImmersiveShare");
        this.sharePage.setVisible(false);
        this.sharePage.setFullscreen(true);
        this.pages.add(this.sharePage);
    }
    
    private String getShareSceneLabel() {
        // The share label is used while the conference reports at least one share; otherwise the
        // normal scene label is used.
        final long sharingCount = ConfStatusMgr.getInstance().getConfStatus(false).getSharingCount();
        String label;
        if (sharingCount > 0L) {
            label = this.getAppContext().getString(R.string.zm_description_btn_switch_share_scene);
        }
        else {
            label = this.getAppContext().getString(R.string.zm_description_btn_switch_normal_scene);
        }
        return label;
    }
    
    private void onPageSwitched(final VideoPage fromPage, final VideoPage toPage) {
        this.updatePages();
        this.notifyPagesChanged();
    }
    
    @Override
    public boolean canScrollHorizontal(final int direction, final int x, final int y) {
        return this.sharePage.canScroll(direction);
    }
    
    public String getSceneLabel(final int index) {
        // What the index means depends on driving mode. With it on, 0 is driving, 1 is share and
        // any other index is gallery; with it off, 0 is share and any other index is gallery. For
        // example, index 1 gives the share label in driving mode but the gallery label otherwise.
        String label;
        if (DrivingModeUtil.isDrivingMode()) {
            if (index == 0) {
                label = this.getAppContext().getString(R.string.zm_description_btn_switch_driving_scene);
            }
            else if (index == 1) {
                label = this.getShareSceneLabel();
            }
            else {
                label = this.getAppContext().getString(R.string.zm_description_btn_switch_gallery_scene);
            }
        }
        else if (index == 0) {
            label = this.getShareSceneLabel();
        }
        else {
            label = this.getAppContext().getString(R.string.zm_description_btn_switch_gallery_scene);
        }
        return label;
    }
    
    @Override
    public VideoPage getCurrentPage() {
        return this.sharePage;
    }
    
    @Override
    public int getPageCount() {
        // There is always exactly one page, so scrollToAdjacentPage has nothing to do and
        // scrollToPage acts only on index 0.
        return 1;
    }
    
    @Override
    public void onDoubleTap(final MotionEvent motionEvent) {
        this.sharePage.onDoubleTap(motionEvent);
    }
    
    @Override
    public void onDown(final MotionEvent motionEvent) {
        this.sharePage.onDown(motionEvent);
    }
    
    @Override
    public void onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        this.sharePage.onFling(e1, e2, velocityX, velocityY);
    }
    
    @Override
    public void scrollToAdjacentPage(final boolean toLower) {
    }
    
    @Override
    public void scrollToPage(final int page) {
        if (page == 0) {
            this.showSharePage();
        }
    }
    
    @Override
    public void onPageTick(final long time) {
    }
    
    @Override
    public void onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        this.sharePage.onScroll(e1, e2, distanceX, distanceY);
    }
    
    @Override
    public boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        return this.sharePage.onVideoViewSingleTapConfirmed(motionEvent);
    }
    
    @Override
    public void onTimerTick(final long time) {
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // Touches are left unhandled until a video view exists.
        return this.videoView != null && this.sharePage.dispatchTouchEvent(motionEvent);
    }
    
    @Override
    public boolean onVisibilityChanged(final boolean visible) {
        final boolean changed = super.onVisibilityChanged(visible);
        if (changed) {
            this.sharePage.onVisibilityChanged(visible);
        }
        return changed;
    }
    
    @Override
    public void onUserChanged(final long userId) {
    }
    
    @Override
    public void refreshCurrentPage() {
        // Only a page still paused from preloading is reset to offset 0 and resumed.
        if (this.sharePage.isPreloadPaused()) {
            this.sharePage.setScrollOffset(0, 0);
            this.sharePage.resumeScene();
        }
    }
    
    public void showSharePage() {
        // Does nothing without a view or while the page is already fullscreen. Otherwise it sets
        // the page fullscreen, resets it to the view size at offset 0, and then starts and resumes
        // its scene, in that order.
        if (this.videoView != null && !this.sharePage.isFullscreen()) {
            this.sharePage.setFullscreen(true);
            this.sharePage.setSizeAndReset(this.videoView.getWidth(), this.videoView.getHeight());
            this.sharePage.setScrollOffset(0, 0);
            this.sharePage.startScene();
            this.sharePage.resumeScene();
        }
    }
}
