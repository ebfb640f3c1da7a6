/*
 * What the conference PiP view shows: its view mode, the connecting indicator, a role-change hint
 * (title and message string ids), the local user's mic and camera flags and the breakout state.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;

/**
 * A plain mutable holder with no checks between fields. A new instance has false flags, string ids
 * 0, and a null view mode and breakout state.
 */
public class ConfViewState {

    private boolean showConnecting;
    /**
     * Setting this false does not clear the title and message ids, which keep their values, so
     * readers should check this flag before using them.
     */
    private boolean showRoleChange;
    /**
     * 0 until set, and 0 is never a valid resource id, so it must not be loaded before a setter
     * has run.
     */
    @StringRes
    private int roleChangeTitle;
    @StringRes
    private int roleChangeMessage;
    @Nullable
    private ZmConfViewMode viewMode;
    /**
     * Both this and videoOff start false, meaning mic unmuted and camera on until a setter runs.
     */
    private boolean audioMuted;
    private boolean videoOff;
    /**
     * Null means no breakout information. The object is kept by reference, so changing it after
     * setBreakoutState also changes this state.
     */
    @Nullable
    private BreakoutState breakoutState;

    public boolean isShowConnecting() {
        return showConnecting;
    }

    public void setShowConnecting(boolean showConnecting) {
        this.showConnecting = showConnecting;
    }

    public boolean isShowRoleChange() {
        return showRoleChange;
    }

    public void setShowRoleChange(boolean showRoleChange) {
        this.showRoleChange = showRoleChange;
    }

    public int getRoleChangeTitle() {
        return roleChangeTitle;
    }

    public void setRoleChangeTitle(@StringRes int roleChangeTitle) {
        this.roleChangeTitle = roleChangeTitle;
    }

    public int getRoleChangeMessage() {
        return roleChangeMessage;
    }

    public void setRoleChangeMessage(@StringRes int roleChangeMessage) {
        this.roleChangeMessage = roleChangeMessage;
    }

    @Nullable
    public ZmConfViewMode getViewMode() {
        return viewMode;
    }

    public void setViewMode(@Nullable ZmConfViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public void setAudioMuted(boolean audioMuted) {
        this.audioMuted = audioMuted;
    }

    public boolean isVideoOff() {
        return videoOff;
    }

    public void setVideoOff(boolean videoOff) {
        this.videoOff = videoOff;
    }

    @Nullable
    public BreakoutState getBreakoutState() {
        return breakoutState;
    }

    public void setBreakoutState(@Nullable BreakoutState breakoutState) {
        this.breakoutState = breakoutState;
    }

    /** Whether the user is joining (or leaving) a breakout room, and why. */
    public static class BreakoutState {
        private boolean joining;
        /**
         * 0 by default; its values are not interpreted here.
         */
        private int joinReason;

        public boolean isJoining() {
            return joining;
        }

        public void setJoining(boolean joining) {
            this.joining = joining;
        }

        public int getJoinReason() {
            return joinReason;
        }

        public void setJoinReason(int joinReason) {
            this.joinReason = joinReason;
        }
    }
}
