/*
 * Holds the twelve values of a start/join meeting call from the Dart side, and renders them as a
 * flat JSON object for the log.
 */
package com.zalronor.zalronor;

/**
 * Bundles the strings of one meeting request into a single object with public fields, filled once
 * by the constructor in the same order as the fields. toString builds JSON text by hand, passing
 * each value through ZoomToFlutterData.escape, so the output keeps one fixed key order and every
 * value comes out quoted as a JSON string.
 */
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

    /**
     * Takes the twelve strings by position; since every parameter is a String, swapping two
     * arguments still compiles, so callers must keep this exact order.
     */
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

    @Override
    public String toString() {
        // Each value is wrapped in quotes here and escaped by ZoomToFlutterData.escape, whose
        // handling of null decides how a missing value looks; a field added to the class appears
        // in this text only if it is also added here.
        return "{" +
                "\"appKey\":\"" + ZoomToFlutterData.escape(appKey) + '\"' +
                ",\"appSecret\":\"" + ZoomToFlutterData.escape(appSecret) + '\"' +
                ",\"displayName\":\"" + ZoomToFlutterData.escape(displayName) + '\"' +
                ",\"idModerator\":\"" + ZoomToFlutterData.escape(idModerator) + '\"' +
                ",\"zak\":\"" + ZoomToFlutterData.escape(zak) + '\"' +
                ",\"meetingId\":\"" + ZoomToFlutterData.escape(meetingId) + '\"' +
                ",\"zoomMeetingId\":\"" + ZoomToFlutterData.escape(zoomMeetingId) + '\"' +
                ",\"idMeetingUser\":\"" + ZoomToFlutterData.escape(idMeetingUser) + '\"' +
                ",\"startMeeting\":\"" + ZoomToFlutterData.escape(startMeeting) + '\"' +
                ",\"pwd\":\"" + ZoomToFlutterData.escape(pwd) + '\"' +
                ",\"tk\":\"" + ZoomToFlutterData.escape(tk) + '\"' +
                ",\"password\":\"" + ZoomToFlutterData.escape(password) + '\"' +
                '}';
    }
}
