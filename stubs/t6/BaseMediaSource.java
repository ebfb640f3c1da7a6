/* Stand-in for the video player library's base media source: holds the item and the factory its reads go through. */
package t6;

import o7.l_2;
import r5.y0_2;

public abstract class BaseMediaSource implements v_2 {
    private final l_2.a_2 dataSourceFactory;
    private final y0_2 mediaItem;

    protected BaseMediaSource(l_2.a_2 dataSourceFactory, y0_2 mediaItem) {
        this.dataSourceFactory = dataSourceFactory;
        this.mediaItem = mediaItem;
    }

    @Override
    public y0_2 mediaItem() {
        return mediaItem;
    }

    @Override
    public l_2.a_2 dataSourceFactory() {
        return dataSourceFactory;
    }
}
