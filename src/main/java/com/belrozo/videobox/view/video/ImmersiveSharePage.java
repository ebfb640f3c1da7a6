/*
 * Share page for the immersive scene; it keeps a title and does nothing when hidden.
 */
package com.belrozo.videobox.view.video;

public class ImmersiveSharePage extends SharePage
{
    private String title;
    
    public ImmersiveSharePage(final GalleryHost galleryHost) {
        super(galleryHost);
        this.title = "";
    }
    
    public String getTitle() {
        return this.title;
    }
    
    @Override
    public void onPageHidden() {
    }
    
    @Override
    public void onShareStateChanged(final boolean sharing) {
        // After the base handling, the page rebinds to the conference unit's current user and
        // instance type; without a conference unit it skips the rebind.
        super.onShareStateChanged(sharing);
        if (this.confUnit != null) {
            this.bindUser(this.confUnit.getConfInstType(), this.confUnit.getUser());
        }
    }
    
    public void setTitle(final String title) {
        this.title = title;
    }
}
