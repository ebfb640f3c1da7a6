/*
 * Layout constants of the meeting video view: the x offset that parks a page outside the visible
 * area, used both for parked pages and for pages laid out while they preload.
 */
package com.belrozo.videobox.utils.meeting;

public class MeetingLayoutUtils {

    // Larger than any screen width, so a page laid out there draws nothing visible
    private static final int OFFSCREEN_OFFSET = 100000;

    public static int getOffscreenOffset() {
        return OFFSCREEN_OFFSET;
    }

    public static int getPreloadScrollX() {
        return getOffscreenOffset();
    }
}
