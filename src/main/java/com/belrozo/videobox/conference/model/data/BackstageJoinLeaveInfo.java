/*
 * Payload of the begin-join/leave-backstage UI command: whether the user is joining or leaving the
 * webinar backstage.
 */
package com.belrozo.videobox.conference.model.data;

public class BackstageJoinLeaveInfo {

    private final boolean join;

    public BackstageJoinLeaveInfo(boolean join) {
        this.join = join;
    }

    public boolean isJoin() {
        return join;
    }
}
