/*
 * The flat JSON of the meeting replies sent to the Dart side escapes their values, so it parses.
 */
package com.zalronor.zalronor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;

import org.junit.Test;

public class ZoomDataTest {

    @Test
    public void replyEscapesQuotesBackslashesControlCharactersAndNull() throws Exception {
        assertEquals("{\"action\":\"a\\\"b\",\"idMeeting\":\"null\",\"idMeetingUser\":\"c\\\\d\","
                        + "\"externalUserIds\":\"1,2\",\"description\":\"\"}",
                new ZoomToFlutterData("a\"b", null, "c\\d", "1,2", "").toString());
        String reply = new ZoomToFlutterData("Leave", "m", "u", "", "line 1\nline\t2").toString();
        assertFalse(reply.contains("\n") || reply.contains("\t"));
        assertEquals("line 1\nline\t2", new JSONObject(reply).getString("description"));
    }
}
