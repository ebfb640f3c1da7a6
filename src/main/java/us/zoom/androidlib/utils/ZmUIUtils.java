/*
 * View and screen helpers: the FragmentActivity behind a view, and the display size in pixels.
 */
package us.zoom.androidlib.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class ZmUIUtils {

    @Nullable
    public static FragmentActivity getActivityFromView(@Nullable View view) {
        // A null view gives a null activity, with no lookup.
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        // Unwraps ContextWrapper layers, such as a theme wrapper around the activity, until a
        // FragmentActivity turns up. It returns null once it reaches a base context that is not a
        // wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int getMetricWidth(Context context) {
        // These are raw pixels, not dp; divide by density to convert.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getMetricHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
