/* Stand-in for the video player library's DASH media source: the player reads its manifest through the manifest factory. */
package com.google.android.exoplayer2.source.dash;

import o7.l_2;
import r5.y0_2;
import t6.BaseMediaSource;

public final class DashMediaSource extends BaseMediaSource {
    public final c_2.a_2 chunkSourceFactory;

    private DashMediaSource(c_2.a_2 chunkSourceFactory, l_2.a_2 manifestFactory, y0_2 mediaItem) {
        super(manifestFactory, mediaItem);
        this.chunkSourceFactory = chunkSourceFactory;
    }

    public static final class Factory {
        private final c_2.a_2 chunkSourceFactory;
        private final l_2.a_2 manifestFactory;

        public Factory(c_2.a_2 chunkSourceFactory, l_2.a_2 manifestFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestFactory = manifestFactory;
        }

        public DashMediaSource b(y0_2 mediaItem) {
            return new DashMediaSource(chunkSourceFactory, manifestFactory, mediaItem);
        }
    }
}
