/* Stand-in for the video player library's DASH media source: the player reads its manifest through the manifest factory. */
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource extends BaseMediaSource {
    public final DefaultDashChunkSource.Factory chunkSourceFactory;

    private DashMediaSource(DefaultDashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestFactory, MediaItem mediaItem) {
        super(manifestFactory, mediaItem);
        // The chunk factory is only stored: the player here reads just the manifest, while the
        // library fetches segments through it.
        this.chunkSourceFactory = chunkSourceFactory;
    }

    public static final class Factory {
        private final DefaultDashChunkSource.Factory chunkSourceFactory;
        private final DataSource.Factory manifestFactory;

        public Factory(DefaultDashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestFactory = manifestFactory;
        }

        public DashMediaSource createMediaSource(MediaItem mediaItem) {
            return new DashMediaSource(chunkSourceFactory, manifestFactory, mediaItem);
        }
    }
}
