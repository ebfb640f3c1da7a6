/*
 * Base activity of the meeting SDK screens: a FragmentActivity that knows whether it is in the
 * foreground (resumed and not finishing).
 */
package us.zoom.androidlib.app;

import androidx.fragment.app.FragmentActivity;

public class ZMActivity extends FragmentActivity {

    private boolean resumed = false;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    public boolean isActive() {
        return resumed && !isFinishing();
    }
}
