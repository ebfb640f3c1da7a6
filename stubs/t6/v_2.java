/* Stand-in for the video player library's MediaSource: the item and the data source factory the player reads it through. */
package t6;

import o7.l_2;
import r5.y0_2;

public interface v_2 {
    y0_2 mediaItem();

    l_2.a_2 dataSourceFactory();
}
