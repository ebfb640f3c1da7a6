/*
 * Stand-in for the public meeting SDK API: what starting a meeting without a login takes.
 */
package us.zoom.sdk;

public class StartMeetingParamsWithoutLogin {
    public String displayName;
    public String userId;
    public String zoomAccessToken;
    public String meetingNo;
}
