/*
 * The UI commands that the conference sends to its view models (payload in brackets): launch
 * parameters ready, conference status changed (Integer status), command status changed
 * (ConfCmdStatus), begin join/leave backstage (BackstageJoinLeaveInfo) and the immersive-mode
 * triggers (no payload).
 */
package com.belrozo.videobox.conference.model.message;

public enum ZmConfUICmdType {
    LAUNCH_CONF_PARAM_READY,
    CONF_STATUS_CHANGED,
    CONF_CMD_STATUS_CHANGED,
    ON_BEGIN_JOIN_LEAVE_BACKSTAGE,
    IMMERSE_MODE_CROP_CHANGED,
    IMMERSE_MODE_ENABLE,
    IMMERSE_MODE_DISABLE,
    IMMERSE_MODE_UPDATE,
    IMMERSE_MODE_UPDATE_RELOAD
}
