/*
 * A page of the video gallery: a grid of video tiles showing one page (index and size) of the
 * ordered users. The page size follows the page's width and height; the page count is the host's.
 */
package com.belrozo.videobox.view.video;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RendererUnitInfo;
import com.belrozo.videobox.confapp.VideoUnit;

import java.util.ArrayList;
import java.util.List;

public abstract class GalleryPage extends VideoPage {

    private static final int CONF_INST_TYPE = 1;

    private int pageIndex = 0;
    private int pageSize = 0;
    private int columns = 0;
    private int rows = 0;
    private final List<VideoUnit> tiles = new ArrayList<>();

    public GalleryPage(GalleryHost host) {
        super(host);
    }

    public abstract List<CmmUser> getPageUsers();

    public abstract void onPageShown();

    public abstract void onPageHidden();

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        if (isCreated()) {
            reloadPage();
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    /** A 2 by 2 grid in portrait, 3 by 2 in landscape; 0 tiles while the page has no size. */
    public void calculatePageSize() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            columns = 0;
            rows = 0;
        } else {
            columns = getWidth() > getHeight() ? 3 : 2;
            rows = 2;
        }
        pageSize = columns * rows;
    }

    public boolean hasNextPage() {
        return pageIndex < host.getPageCount() - 1;
    }

    public boolean hasPreviousPage() {
        return pageIndex > 0;
    }

    /** Binds the tiles in order to this page's users, clears the rest and lays them out again. */
    public void reloadPage() {
        List<CmmUser> users = getPageUsers();
        for (int i = 0; i < tiles.size(); i++) {
            if (i < users.size()) {
                tiles.get(i).bindUser(CONF_INST_TYPE, users.get(i).getNodeId());
            } else {
                tiles.get(i).removeUser();
            }
        }
        relayoutIfCreated();
    }

    public void resize(int width, int height) {
        updateSize(width, height);
        calculatePageSize();
    }

    public void requestRender() {
        LegacyVideoRenderer renderer = getRenderer();
        if (renderer != null) {
            renderer.requestRender();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            onPageShown();
        } else {
            onPageHidden();
        }
    }

    /** Users joined or left: the page's slice of users is taken again. */
    @Override
    public void onUserListChanged(int confInstType, List<Long> userIds) {
        if (isCreated()) {
            reloadPage();
        }
    }

    @Override
    public void onCreateUnits() {
        calculatePageSize();
        for (int i = 0; i < pageSize; i++) {
            VideoUnit tile = new VideoUnit(getRendererUnitInfo());
            tiles.add(tile);
            addUnit(tile);
        }
        onUpdateLayout();
    }

    @Override
    public void onDestroyUnits() {
        tiles.clear();
    }

    @Override
    public void onStart() {
        reloadPage();
    }

    @Override
    public void onStop() {
        for (VideoUnit tile : tiles) {
            tile.removeUser();
        }
    }

    @Override
    public void onUpdateLayout() {
        if (columns == 0 || rows == 0) {
            return;
        }
        RendererUnitInfo page = getRendererUnitInfo();
        int tileWidth = page.width / columns;
        int tileHeight = page.height / rows;
        for (int i = 0; i < tiles.size(); i++) {
            tiles.get(i).updateUnitInfo(new RendererUnitInfo(page.left + (i % columns) * tileWidth,
                    page.top + (i / columns) * tileHeight, tileWidth, tileHeight));
        }
    }

    /** A tile shows only while the page is started and fullscreen. */
    @Override
    public void onUnitsChanged() {
        for (VideoUnit tile : tiles) {
            tile.setVisible(isStarted() && isFullscreen());
        }
    }
}
