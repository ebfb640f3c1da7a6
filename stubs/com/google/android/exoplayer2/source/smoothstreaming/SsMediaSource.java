/* Stand-in for the video player library's SmoothStreaming media source: the player reads its manifest through the manifest factory. */
package com.google.android.exoplayer2.source.smoothstreaming;

import o7.l_2;
import r5.y0_2;
import t6.BaseMediaSource;

public final class SsMediaSource extends BaseMediaSource {
    public final a_2.a_3 chunkSourceFactory;

    private SsMediaSource(a_2.a_3 chunkSourceFactory, l_2.a_2 manifestFactory, y0_2 mediaItem) {
        super(manifestFactory, mediaItem);
        this.chunkSourceFactory = chunkSourceFactory;
    }

    public static final class Factory {
        private final a_2.a_3 chunkSourceFactory;
        private final l_2.a_2 manifestFactory;

        public Factory(a_2.a_3 chunkSourceFactory, l_2.a_2 manifestFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestFactory = manifestFactory;
        }

        public SsMediaSource b(y0_2 mediaItem) {
            return new SsMediaSource(chunkSourceFactory, manifestFactory, mediaItem);
        }
    }
}
