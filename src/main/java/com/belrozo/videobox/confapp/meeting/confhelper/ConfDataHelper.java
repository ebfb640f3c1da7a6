/*
 * Conference-wide flags that the app keeps about the local user's video: whether it is started,
 * and whether the app stopped it because it moved to the background.
 */
package com.belrozo.videobox.confapp.meeting.confhelper;

public class ConfDataHelper {

    private static final ConfDataHelper instance = new ConfDataHelper();

    private boolean myVideoStarted = false;
    private boolean videoStoppedByMoveToBackground = false;

    public static ConfDataHelper getInstance() {
        return instance;
    }

    public boolean isMyVideoStarted() {
        return myVideoStarted;
    }

    public void setMyVideoStarted(boolean started) {
        myVideoStarted = started;
    }

    public boolean isVideoStoppedByMoveToBackground() {
        return videoStoppedByMoveToBackground;
    }

    public void setVideoStoppedByMoveToBackground(boolean stopped) {
        videoStoppedByMoveToBackground = stopped;
    }

    /** Back to the start state (a new conference, or a test). */
    public void reset() {
        myVideoStarted = false;
        videoStoppedByMoveToBackground = false;
    }
}
