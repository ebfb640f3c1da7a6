/*
 * Builds the meeting screen options that the app passes when it starts or joins a meeting.
 */
package com.zalronor.zalronor;

import us.zoom.sdk.JoinMeetingOptions;

class ZoomMeetingUISettingHelper {

    static JoinMeetingOptions getJoinMeetingOptions() {
        return new JoinMeetingOptions();
    }
}
