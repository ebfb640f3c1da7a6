/*
 * Stand-in for the public meeting SDK API: options for the meeting screen, given to start and join.
 */
package us.zoom.sdk;

public class JoinMeetingOptions {
}
