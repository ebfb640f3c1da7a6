/*
 * Stand-in for the native meeting engine's share manager: whether a share is active (a test sets
 * it).
 */
package com.belrozo.videobox.share;

public class ShareManager {

    private static final ShareManager instance = new ShareManager();

    private boolean shareActive;

    public static ShareManager getInstance() {
        return instance;
    }

    public boolean isShareActive() {
        return shareActive;
    }

    public void setShareActive(boolean shareActive) {
        this.shareActive = shareActive;
    }
}
