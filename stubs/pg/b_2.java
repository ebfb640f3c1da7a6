/*
 * Stand-in for the deep-link SDK's entry. A session builder (z0) inits or re-inits a session from a
 * data URI (by default the activity's intent data) and calls the listener at once: with the
 * content object and link properties built from the URI, or with an error when there is no URI.
 */
package pg;

import android.app.Activity;
import android.net.Uri;

import og.a_2;

public final class b_2 {

    private b_2() {
    }

    /** The session listener. */
    public interface j_2 {
        void a(a_2 universalObject, rg.d_2 linkProperties, e_2 error);
    }

    /** The session builder. */
    public static final class m_2 {
        private final Activity activity;
        private j_2 callback;
        private Uri data;

        m_2(Activity activity) {
            this.activity = activity;
        }

        public m_2 d(j_2 callback) {
            this.callback = callback;
            return this;
        }

        public m_2 e(Uri data) {
            this.data = data;
            return this;
        }

        /** init */
        public void a() {
            open(data);
        }

        /** reInit: the session of the activity's current intent */
        public void c() {
            open(data != null ? data : (activity.getIntent() != null ? activity.getIntent().getData() : null));
        }

        private void open(Uri uri) {
            if (callback == null) {
                return;
            }
            if (uri == null) {
                callback.a(null, null, new e_2("No link data in the session"));
            } else {
                callback.a(new a_2(uri), new rg.d_2(uri), null);
            }
        }
    }

    public static m_2 z0(Activity activity) {
        return new m_2(activity);
    }
}
