/*
 * Stand-in for the public meeting SDK API: the states a meeting goes through, as reported to MeetingServiceListener.
 */
package us.zoom.sdk;

public enum MeetingStatus {
    MEETING_STATUS_IDLE, MEETING_STATUS_CONNECTING, MEETING_STATUS_INMEETING, MEETING_STATUS_FAILED
}
