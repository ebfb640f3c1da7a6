/*
 * What a video page asks of the scene that holds it: the shared renderer, the conference activity
 * and the scene's page count.
 */
package com.belrozo.videobox.view.video;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ConfActivity;

public interface GalleryHost {

    @Nullable
    LegacyVideoRenderer getRenderer();

    @Nullable
    ConfActivity getConfActivity();

    int getPageCount();
}
