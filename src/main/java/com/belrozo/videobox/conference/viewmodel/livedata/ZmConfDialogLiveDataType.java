/*
 * Keys of the conference dialog live-data channels: show the real-name confirmation (Boolean).
 */
package com.belrozo.videobox.conference.viewmodel.livedata;

public enum ZmConfDialogLiveDataType {
    SHOW_REAL_NAME_CONFIRM_DIALOG
}
