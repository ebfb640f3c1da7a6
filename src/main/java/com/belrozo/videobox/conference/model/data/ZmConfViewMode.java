/*
 * The screens a conference view can show: verifying the meeting, waiting to join, call connecting,
 * silent (waiting room) view, the present-room layer of a direct-share client, and the conference.
 */
package com.belrozo.videobox.conference.model.data;

public enum ZmConfViewMode {
    VERIFYING_MEETING_VIEW,
    WAITING_JOIN_VIEW,
    CALL_CONNECTING_VIEW,
    SILENT_VIEW,
    PRESENT_ROOM_LAYER,
    CONF_VIEW
}
