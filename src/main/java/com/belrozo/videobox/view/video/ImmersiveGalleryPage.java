/*
 * Gallery page for the immersive scene whose users come from the immersive in-scene user set; it
 * reloads when shown, ignores double taps and does nothing when hidden.
 */
package com.belrozo.videobox.view.video;

import android.view.MotionEvent;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;

import java.util.List;

public class ImmersiveGalleryPage extends GalleryPage
{
    private String title;
    
    public ImmersiveGalleryPage(final GalleryHost galleryHost) {
        super(galleryHost);
        this.title = "";
    }
    
    @Override
    public void onDoubleTap(final MotionEvent motionEvent) {
    }
    
    @Override
    public void onPageHidden() {
    }
    
    @Override
    public void onPageShown() {
        this.reloadPage();
    }
    
    public String getTitle() {
        return this.title;
    }
    
    public void setTitle(final String title) {
        this.title = title;
    }
    
    @Override
    public List<CmmUser> getPageUsers() {
        // Fetches the users for this page's index and page size, filtered to the in-scene set, so
        // index and size must be set before the call.
        return SceneUserProvider.getInstance().getOrderedUsers(1, this.getPageIndex(), this.getPageSize(), true, true, ZmImmersiveMgr.getInstance().getInSceneUserSet());
    }
}
