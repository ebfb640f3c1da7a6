/*
 * Keys of the leave-meeting live-data channels: leave with a LeaveInfo, cannot start because the
 * token expired (Boolean), leave with a LeaveErrorInfo.
 */
package com.belrozo.videobox.conference.viewmodel.livedata;

public enum LeaveLiveDataType {
    LEAVE_CALL_WITH_INFO,
    CONF_CANNOT_START_TOKENEXPIRE,
    LEAVE_WITH_ERROR_CODE
}
