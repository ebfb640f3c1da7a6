/* Stand-in for the video player library's ProgressiveMediaSource and its Factory. */
package t6;

import o7.l_2;
import r5.y0_2;

public final class l0_2 extends BaseMediaSource {
    private l0_2(l_2.a_2 dataSourceFactory, y0_2 mediaItem) {
        super(dataSourceFactory, mediaItem);
    }

    public static final class b_2 {
        private final l_2.a_2 dataSourceFactory;

        public b_2(l_2.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public l0_2 b(y0_2 mediaItem) {
            return new l0_2(dataSourceFactory, mediaItem);
        }
    }
}
