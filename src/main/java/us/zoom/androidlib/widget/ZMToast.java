/*
 * Shows a toast near the top of the screen, offset by the given x and y (e.g. below a toolbar),
 * with an optional icon beside the text.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

public class ZMToast {

    public static void show(Context context, CharSequence msg, int duration, @Nullable Drawable icon,
                            int xOffset, int yOffset) {
        Toast toast = Toast.makeText(context, msg, duration);
        if (icon != null) {
            TextView text = new TextView(context);
            text.setText(msg);
            text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            toast.setView(text);
        }
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, xOffset, yOffset);
        toast.show();
    }
}
