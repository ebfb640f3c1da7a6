/*
 * A video page that shows one shared screen in a conference unit. The unit is shown while the
 * page is started and fullscreen and a share runs. A double tap zooms the share in or out; while
 * zoomed, horizontal scrolls pan it, and canScroll tells whether it can still pan that way.
 */
package com.belrozo.videobox.view.video;

import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.RendererUnitInfo;
import com.belrozo.videobox.confapp.ShareUnit;
import com.belrozo.videobox.conference.unit.ConfUnit;

public abstract class SharePage extends VideoPage {

    private static final float ZOOMED = 2.0f;

    @Nullable
    protected ConfUnit confUnit;
    private boolean sharing = false;
    private float zoom = 1.0f;
    private int panX = 0;

    public SharePage(GalleryHost host) {
        super(host);
    }

    /** Positive: pan further right; negative: back left. Only a zoomed share can pan. */
    public boolean canScroll(int direction) {
        return direction > 0 ? panX < getMaxPanX() : direction < 0 && panX > 0;
    }

    public void onShareStateChanged(boolean sharing) {
        this.sharing = sharing;
        if (!sharing) {
            zoom = 1.0f;
            panX = 0;
        }
        onUnitsChanged();
        relayoutIfCreated();
    }

    public void bindUser(int confInstType, long userId) {
        if (confUnit != null) {
            confUnit.bindUser(confInstType, userId);
        }
        relayoutIfCreated();
    }

    public void onPageShown() {
    }

    public void onPageHidden() {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            onPageShown();
        } else {
            onPageHidden();
        }
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
        if (confUnit == null || !sharing) {
            return;
        }
        zoom = zoom > 1.0f ? 1.0f : ZOOMED;
        panX = 0;
        relayoutIfCreated();
    }

    @Override
    public void onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        if (zoom > 1.0f) {
            panX = Math.max(0, Math.min(getMaxPanX(), panX + (int) distanceX));
            relayoutIfCreated();
        }
    }

    private int getMaxPanX() {
        return (int) (getWidth() * (zoom - 1.0f));
    }

    @Override
    public void onCreateUnits() {
        confUnit = new ShareUnit(getRendererUnitInfo());
        addUnit(confUnit);
        onUnitsChanged();
    }

    @Override
    public void onDestroyUnits() {
        confUnit = null;
        zoom = 1.0f;
        panX = 0;
    }

    @Override
    public void onStart() {
        onUnitsChanged();
        relayoutIfCreated();
    }

    @Override
    public void onStop() {
        onUnitsChanged();
    }

    @Override
    public void onUpdateLayout() {
        if (confUnit != null) {
            RendererUnitInfo page = getRendererUnitInfo();
            confUnit.updateUnitInfo(new RendererUnitInfo(page.left - panX, page.top,
                    (int) (page.width * zoom), (int) (page.height * zoom)));
        }
    }

    @Override
    public void onUnitsChanged() {
        if (confUnit != null) {
            confUnit.setVisible(isStarted() && isFullscreen() && sharing);
        }
    }
}
