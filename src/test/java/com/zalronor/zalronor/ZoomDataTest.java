/*
 * The flat JSON of the meeting replies sent to the Dart side escapes their values.
 */
package com.zalronor.zalronor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ZoomDataTest {

    @Test
    public void replyEscapesQuotesBackslashesAndNull() {
        assertEquals("{\"action\":\"a\\\"b\",\"idMeeting\":\"null\",\"idMeetingUser\":\"c\\\\d\","
                        + "\"externalUserIds\":\"1,2\",\"description\":\"\"}",
                new ZoomToFlutterData("a\"b", null, "c\\d", "1,2", "").toString());
    }
}
