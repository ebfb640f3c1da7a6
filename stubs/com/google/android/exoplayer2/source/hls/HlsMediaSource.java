/* Stand-in for the video player library's HLS media source: the player reads its playlist through the factory. */
package com.google.android.exoplayer2.source.hls;

import o7.l_2;
import r5.y0_2;
import t6.BaseMediaSource;

public final class HlsMediaSource extends BaseMediaSource {
    private HlsMediaSource(l_2.a_2 dataSourceFactory, y0_2 mediaItem) {
        super(dataSourceFactory, mediaItem);
    }

    public static final class Factory {
        private final l_2.a_2 dataSourceFactory;

        public Factory(l_2.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource b(y0_2 mediaItem) {
            return new HlsMediaSource(dataSourceFactory, mediaItem);
        }
    }
}
