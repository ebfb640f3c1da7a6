/*
 * The live-data channels of the share view model.
 */
package com.belrozo.videobox.conference.viewmodel.livedata;

public enum ZmShareLiveDataType {
    SHARE_PAUSE_STATUS_CHANGED
}
