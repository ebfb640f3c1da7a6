/*
 * Stand-in for the deep-link SDK's entry. A session builder (sessionBuilder) inits or re-inits a session from a
 * data URI (by default the activity's intent data) and calls the listener at once: with the
 * content object and link properties built from the URI, or with an error when there is no URI.
 */
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

public final class Branch {

    private Branch() {
    }

    /** The session listener. */
    public interface BranchUniversalReferralInitListener {
        void onInitFinished(BranchUniversalObject universalObject, LinkProperties linkProperties, BranchError error);
    }

    /** The session builder. */
    public static final class InitSessionBuilder {
        private final Activity activity;
        private BranchUniversalReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchUniversalReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            open(data);
        }

        /** The session of the activity's current intent */
        public void reInit() {
            open(data != null ? data : (activity.getIntent() != null ? activity.getIntent().getData() : null));
        }

        private void open(Uri uri) {
            if (callback == null) {
                return;
            }
            if (uri == null) {
                callback.onInitFinished(null, null, new BranchError("No link data in the session"));
            } else {
                callback.onInitFinished(new BranchUniversalObject(uri), new LinkProperties(uri), null);
            }
        }
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }
}
