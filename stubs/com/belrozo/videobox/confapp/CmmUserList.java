/*
 * Stand-in for the native meeting engine's user list of a conference: holds the local user that a
 * test sets (null when there is none).
 */
package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

public class CmmUserList {

    @Nullable
    private CmmUser myself;

    @Nullable
    public CmmUser getMyself() {
        return myself;
    }

    public void setMyself(@Nullable CmmUser myself) {
        this.myself = myself;
    }
}
