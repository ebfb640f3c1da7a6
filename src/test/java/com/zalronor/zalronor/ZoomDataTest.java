/*
 * The flat JSON of the meeting data: the replies sent to the Dart side escape their values, and
 * the logged call values hide the credentials.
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

    @Test
    public void callValuesMaskCredentials() {
        assertEquals("{\"appKey\":\"k\",\"appSecret\":\"***\",\"displayName\":\"A\\\"n\",\"idModerator\":\"null\","
                        + "\"zak\":\"***\",\"meetingId\":\"m\",\"zoomMeetingId\":\"9\",\"idMeetingUser\":\"u\","
                        + "\"startMeeting\":\"Y\",\"pwd\":\"null\",\"tk\":\"***\",\"password\":\"***\"}",
                new FlutterToZoomData("k", "s", "A\"n", null, "z", "m", "9", "u", "Y", null, "t", "p").toString());
    }
}
