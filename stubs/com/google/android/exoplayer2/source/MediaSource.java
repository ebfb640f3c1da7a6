/* Stand-in for the video player library's MediaSource: the item and the data source factory the player reads it through. */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaSource {
    MediaItem mediaItem();

    DataSource.Factory dataSourceFactory();
}
