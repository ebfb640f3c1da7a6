/*
 * Stand-in for the public meeting SDK API: what joining a meeting takes.
 */
package us.zoom.sdk;

public class JoinMeetingParams {
    public String displayName;
    public String meetingNo;
    public String password;
    public String webinarToken;
}
