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
    
    public ImmersiveShareController(final VideoBoxApplication videoBoxApplication, final int n) {
        super(videoBoxApplication, n);
        (this.sharePage = new ImmersiveSharePage(this)).setTitle("ImmersiveShare");
        this.sharePage.setVisible(false);
        this.sharePage.setFullscreen(true);
        this.pages.add(this.sharePage);
    }
    
    private String getShareSceneLabel() {
        // The share label is used while the conference reports at least one share; otherwise the
        // normal scene label is used.
        final long sharingCount = ConfStatusMgr.getInstance().getConfStatus(false).getSharingCount();
        String s;
        if (sharingCount > 0L) {
            s = this.getAppContext().getString(R.string.zm_description_btn_switch_share_scene);
        }
        else {
            s = this.getAppContext().getString(R.string.zm_description_btn_switch_normal_scene);
        }
        return s;
    }
    
    private void onPageSwitched(final VideoPage fromPage, final VideoPage toPage) {
        this.updatePages();
        this.notifyPagesChanged();
    }
    
    @Override
    public boolean canScrollHorizontal(final int n, final int n2, final int n3) {
        return this.sharePage.canScroll(n);
    }
    
    public String getSceneLabel(final int n) {
        // What the index means depends on driving mode. With it on, 0 is driving, 1 is share and
        // any other index is gallery; with it off, 0 is share and any other index is gallery. For
        // example, index 1 gives the share label in driving mode but the gallery label otherwise.
        String s;
        if (DrivingModeUtil.isDrivingMode()) {
            if (n == 0) {
                s = this.getAppContext().getString(R.string.zm_description_btn_switch_driving_scene);
            }
            else if (n == 1) {
                s = this.getShareSceneLabel();
            }
            else {
                s = this.getAppContext().getString(R.string.zm_description_btn_switch_gallery_scene);
            }
        }
        else if (n == 0) {
            s = this.getShareSceneLabel();
        }
        else {
            s = this.getAppContext().getString(R.string.zm_description_btn_switch_gallery_scene);
        }
        return s;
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
    public void onFling(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float n, final float n2) {
        this.sharePage.onFling(motionEvent, motionEvent2, n, n2);
    }
    
    @Override
    public void scrollToAdjacentPage(final boolean b) {
    }
    
    @Override
    public void scrollToPage(final int n) {
        if (n == 0) {
            this.showSharePage();
        }
    }
    
    @Override
    public void onPageTick(final long n) {
    }
    
    @Override
    public void onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float n, final float n2) {
        this.sharePage.onScroll(motionEvent, motionEvent2, n, n2);
    }
    
    @Override
    public boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        return this.sharePage.onVideoViewSingleTapConfirmed(motionEvent);
    }
    
    @Override
    public void onTimerTick(final long n) {
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // Touches are left unhandled until a video view exists.
        return this.videoView != null && this.sharePage.dispatchTouchEvent(motionEvent);
    }
    
    @Override
    public boolean onVisibilityChanged(final boolean b) {
        final boolean b2 = super.onVisibilityChanged(b);
        if (b2) {
            this.sharePage.onVisibilityChanged(b);
        }
        return b2;
    }
    
    @Override
    public void onUserChanged(final long n) {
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
