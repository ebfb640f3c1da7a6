/*
 * A part of a view model that keeps state across the hosting activity's re-creation.
 */
package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface SavedStateHandler {

    void restoreState(@Nullable Bundle savedInstanceState);

    void saveState(@Nullable Bundle outState);
}
