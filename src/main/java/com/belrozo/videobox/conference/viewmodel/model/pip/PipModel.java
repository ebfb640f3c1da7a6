/*
 * Base of the share view models that keep the share-paused state shown in picture-in-picture.
 */
package com.belrozo.videobox.conference.viewmodel.model.pip;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

public abstract class PipModel extends ZmBaseViewModel {

    private boolean sharePaused;

    public void setSharePaused(boolean paused) {
        sharePaused = paused;
    }

    public boolean isSharePaused() {
        return sharePaused;
    }
}
