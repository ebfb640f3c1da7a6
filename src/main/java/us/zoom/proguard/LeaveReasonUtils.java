/*
 * Turns a conference failure code into the leave reason reported to the engine. Only three pairs
 * are known from the callers (10 -> 6; 23 and 1139 -> 29); any other code is returned unchanged.
 */
package us.zoom.proguard;

public final class LeaveReasonUtils {

    private LeaveReasonUtils() {
    }

    public static int toLeaveReason(int errorCode) {
        switch (errorCode) {
            case 10:
                return 6;
            case 23:
            case 1139:
                return 29;
            default:
                return errorCode;
        }
    }
}
