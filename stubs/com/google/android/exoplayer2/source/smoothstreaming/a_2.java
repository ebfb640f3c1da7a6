/* Stand-in for the video player library's DefaultSsChunkSource; only its Factory, holding the chunk data source factory, is used. */
package com.google.android.exoplayer2.source.smoothstreaming;

import o7.l_2;

public final class a_2 {
    private a_2() {
    }

    public static final class a_3 {
        final l_2.a_2 dataSourceFactory;

        public a_3(l_2.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
