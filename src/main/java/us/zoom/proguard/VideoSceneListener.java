/*
 * What a video page hears from its scene: attach and detach, size and page changes, and the
 * virtual-view hooks (hit test, titles and rectangles of the items) used for accessibility.
 */
package us.zoom.proguard;

import android.graphics.Rect;

import java.util.List;

public interface VideoSceneListener {

    void onAttach();

    void onDetach();

    void onSizeChanged(int w, int h);

    void onPageChanged(int page);

    void onIdsChanged(List<Integer> ids);

    int hitTest(float x, float y);

    CharSequence getTitle(int index);

    Rect getItemRect(int index);
}
