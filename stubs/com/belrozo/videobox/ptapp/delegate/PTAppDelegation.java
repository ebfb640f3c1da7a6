/*
 * Stand-in for the native meeting engine's PT app delegation: whether sign-in is running (a test
 * sets it) and the commands it is told (switch-call check, meeting move), recorded as values.
 * reset() puts all back.
 */
package com.belrozo.videobox.ptapp.delegate;

import androidx.annotation.Nullable;

public class PTAppDelegation {

    private static final PTAppDelegation instance = new PTAppDelegation();

    private boolean authenticating;
    private boolean needCheckSwitchCall;
    /** The last moveMeeting call as "start:meetingNumber:password", null when none was made. */
    @Nullable
    private String lastMoveMeeting;

    public static PTAppDelegation getInstance() {
        return instance;
    }

    public void reset() {
        authenticating = false;
        needCheckSwitchCall = false;
        lastMoveMeeting = null;
    }

    public boolean isAuthenticating() {
        return authenticating;
    }

    public void setAuthenticating(boolean authenticating) {
        this.authenticating = authenticating;
    }

    public void setNeedCheckSwitchCall(boolean needCheck) {
        needCheckSwitchCall = needCheck;
    }

    public boolean isNeedCheckSwitchCall() {
        return needCheckSwitchCall;
    }

    public void moveMeeting(boolean start, long meetingNumber, String password) {
        lastMoveMeeting = start + ":" + meetingNumber + ":" + password;
    }

    @Nullable
    public String getLastMoveMeeting() {
        return lastMoveMeeting;
    }
}
