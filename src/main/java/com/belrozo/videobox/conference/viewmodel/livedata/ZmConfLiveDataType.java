/*
 * Keys of the conference live-data channels (value type in brackets): view mode changed and
 * switch view mode (ZmConfViewMode), conference ready, enter silent mode (share active), silent
 * mode changed and UI status update (Boolean).
 */
package com.belrozo.videobox.conference.viewmodel.livedata;

public enum ZmConfLiveDataType {
    ON_CONF_VIEW_MODE_CHANGED,
    SWITCH_CONF_VIEW_MODE,
    CONF_READY,
    CONF_ENTER_SILENT_MODE,
    CONF_SILENT_MODE_CHANGED,
    UPDATE_UI_STATUS
}
