/*
 * Holds the twelve values of a start/join meeting call from the Dart side, and renders them as a
 * flat JSON object for the log, with the credentials (appSecret, zak, pwd, tk, password) masked.
 */
package com.zalronor.zalronor;

class FlutterToZoomData {
    public String appKey;
    public String appSecret;
    public String displayName;
    public String idModerator;
    public String zak;
    public String meetingId;
    public String zoomMeetingId;
    public String idMeetingUser;
    public String startMeeting;
    public String pwd;
    public String tk;
    public String password;

    public FlutterToZoomData(String appKey, String appSecret, String displayName, String idModerator, String zak,
                             String meetingId, String zoomMeetingId, String idMeetingUser, String startMeeting,
                             String pwd, String tk, String password) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.displayName = displayName;
        this.idModerator = idModerator;
        this.zak = zak;
        this.meetingId = meetingId;
        this.zoomMeetingId = zoomMeetingId;
        this.idMeetingUser = idMeetingUser;
        this.startMeeting = startMeeting;
        this.pwd = pwd;
        this.tk = tk;
        this.password = password;
    }

    // Escapes backslashes and quotes so a value cannot break out of its JSON string
    private static String escape(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    // The values may hold credentials: only whether one is set shows
    private static String mask(String value) {
        return value == null ? "null" : "***";
    }

    @Override
    public String toString() {
        return "{" +
                "\"appKey\":\"" + escape(appKey) + '\"' +
                ",\"appSecret\":\"" + mask(appSecret) + '\"' +
                ",\"displayName\":\"" + escape(displayName) + '\"' +
                ",\"idModerator\":\"" + escape(idModerator) + '\"' +
                ",\"zak\":\"" + mask(zak) + '\"' +
                ",\"meetingId\":\"" + escape(meetingId) + '\"' +
                ",\"zoomMeetingId\":\"" + escape(zoomMeetingId) + '\"' +
                ",\"idMeetingUser\":\"" + escape(idMeetingUser) + '\"' +
                ",\"startMeeting\":\"" + escape(startMeeting) + '\"' +
                ",\"pwd\":\"" + mask(pwd) + '\"' +
                ",\"tk\":\"" + mask(tk) + '\"' +
                ",\"password\":\"" + mask(password) + '\"' +
                '}';
    }
}
