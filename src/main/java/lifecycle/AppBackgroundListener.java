/*
 * Told when the app goes to the background (no activity started any more).
 */
package lifecycle;

import android.content.Context;

public interface AppBackgroundListener {
    void onAppBackground(Context context);
}
