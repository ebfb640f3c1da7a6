/* Stand-in for the video player library's base media source: holds the item and the factory its reads go through. */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

public abstract class BaseMediaSource implements MediaSource {
    private final DataSource.Factory dataSourceFactory;
    private final MediaItem mediaItem;

    protected BaseMediaSource(DataSource.Factory dataSourceFactory, MediaItem mediaItem) {
        this.dataSourceFactory = dataSourceFactory;
        this.mediaItem = mediaItem;
    }

    @Override
    public MediaItem mediaItem() {
        return mediaItem;
    }

    @Override
    public DataSource.Factory dataSourceFactory() {
        return dataSourceFactory;
    }
}
