/*
 * Stand-in for the public meeting SDK API: an opaque meeting parameter notice.
 */
package us.zoom.sdk;

public class MeetingParameter {
}
