/*
 * Stand-in for the public meeting SDK API: an opaque chat message.
 */
package us.zoom.sdk;

public interface InMeetingChatMessage {
}
