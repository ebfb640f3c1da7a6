/*
 * Stand-in for the native meeting engine's conference status: the number of active shares, which
 * a test sets.
 */
package com.belrozo.videobox.confapp;

public class CmmConfStatus {

    private long sharingCount = 0;

    public long getSharingCount() {
        return sharingCount;
    }

    public void setSharingCount(long sharingCount) {
        this.sharingCount = sharingCount;
    }
}
