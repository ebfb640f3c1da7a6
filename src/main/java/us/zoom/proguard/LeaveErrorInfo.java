/*
 * Event telling the UI to leave with an error code. The flag is false only for code 23 (not
 * authenticating) and true for every other code; the callers do not say more about its meaning.
 */
package us.zoom.proguard;

public class LeaveErrorInfo {

    private final int errorCode;
    private final boolean flag;

    public LeaveErrorInfo(int errorCode, boolean flag) {
        this.errorCode = errorCode;
        this.flag = flag;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean getFlag() {
        return flag;
    }
}
