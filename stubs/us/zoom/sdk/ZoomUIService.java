/*
 * Stand-in for the public meeting SDK API: the meeting screen settings; keeps whether minimizing is allowed.
 */
package us.zoom.sdk;

public class ZoomUIService {
    public boolean minimizeMeetingEnabled = true;

    public void enableMinimizeMeeting(boolean enable) {
        minimizeMeetingEnabled = enable;
    }
}
