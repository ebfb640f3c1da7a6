/* Stand-in for the video player library's DefaultDashChunkSource; only its Factory, holding the chunk data source factory, is used. */
package com.google.android.exoplayer2.source.dash;

import o7.l_2;

public final class c_2 {
    private c_2() {
    }

    public static final class a_2 {
        final l_2.a_2 dataSourceFactory;

        public a_2(l_2.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
