/*
 * Holds five string values set once by the constructor, and renders them as a flat JSON object
 * whose five fields are all strings. The fields are public, so any later change to them shows up
 * in the next toString result.
 */
package com.zalronor.zalronor;

class ZoomToFlutterData {
    public String action;
    public String idMeeting;
    public String idMeetingUser;
    public String externalUserIds;
    public String description;

    public ZoomToFlutterData(String action, String  idMeeting, String idMeetingUser, String externalUserIds, String description) {
        this.action = action;
        this.idMeeting = idMeeting;
        this.idMeetingUser = idMeetingUser;
        this.externalUserIds = externalUserIds;
        this.description = description;
    }

    // Escapes backslashes, quotes and control characters so a value stays one valid JSON string
    static String escape(String value) {
        // String.valueOf turns a null field into the text null, which is then written as a quoted
        // string rather than JSON null. Backslashes are doubled before quotes are escaped, so the
        // backslash added in front of a quote is not doubled again: a"b becomes a\"b. Control
        // characters, which JSON does not allow raw, become hex escapes: a newline is a backslash
        // followed by u000a.
        String escaped = String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
        StringBuilder json = new StringBuilder();
        for (char c : escaped.toCharArray()) {
            json.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return "{" +
                "\"action\":\"" + escape(action) + '\"' +
                ",\"idMeeting\":\"" + escape(idMeeting) + '\"' +
                ",\"idMeetingUser\":\"" + escape(idMeetingUser) + '\"' +

                ",\"externalUserIds\":\"" + escape(externalUserIds) + '\"' +
                ",\"description\":\"" + escape(description) + '\"' +

                '}';
    }
}
