/*
 * Stand-in for the public meeting SDK API: an opaque handler of an in-meeting event.
 */
package us.zoom.sdk;

public interface InMeetingEventHandler {
}
