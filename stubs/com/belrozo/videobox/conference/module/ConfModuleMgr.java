/*
 * Stand-in for the native meeting engine's conference module state: plain flags that a test sets
 * (reset() puts them back to false).
 */
package com.belrozo.videobox.conference.module;

public class ConfModuleMgr {

    private static final ConfModuleMgr instance = new ConfModuleMgr();

    private boolean callConnecting;
    private boolean confInitialized;
    private boolean meetingVerified;
    private boolean locked;

    public static ConfModuleMgr getInstance() {
        return instance;
    }

    public void reset() {
        callConnecting = false;
        confInitialized = false;
        meetingVerified = false;
        locked = false;
    }

    public boolean isCallConnecting() {
        return callConnecting;
    }

    public void setCallConnecting(boolean callConnecting) {
        this.callConnecting = callConnecting;
    }

    public boolean isConfInitialized() {
        return confInitialized;
    }

    public void setConfInitialized(boolean confInitialized) {
        this.confInitialized = confInitialized;
    }

    public boolean isMeetingVerified() {
        return meetingVerified;
    }

    public void setMeetingVerified(boolean meetingVerified) {
        this.meetingVerified = meetingVerified;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
