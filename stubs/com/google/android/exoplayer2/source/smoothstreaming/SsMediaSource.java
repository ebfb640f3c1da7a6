/* Stand-in for the video player library's SmoothStreaming media source: the player reads its manifest through the manifest factory. */
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SsMediaSource extends BaseMediaSource {
    public final DefaultSsChunkSource.Factory chunkSourceFactory;

    private SsMediaSource(DefaultSsChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestFactory, MediaItem mediaItem) {
        super(manifestFactory, mediaItem);
        // The chunk factory is only stored: the player here reads just the manifest, while the
        // library fetches segments through it.
        this.chunkSourceFactory = chunkSourceFactory;
    }

    public static final class Factory {
        private final DefaultSsChunkSource.Factory chunkSourceFactory;
        private final DataSource.Factory manifestFactory;

        public Factory(DefaultSsChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestFactory = manifestFactory;
        }

        public SsMediaSource createMediaSource(MediaItem mediaItem) {
            return new SsMediaSource(chunkSourceFactory, manifestFactory, mediaItem);
        }
    }
}
