/*
 * Stand-in for the native meeting engine's share session: whether the local user's share runs,
 * its privilege and presenter role (a test sets them), and the video-paused flag the share code
 * sets (reset() puts all back).
 */
package com.belrozo.videobox.conference.module;

public class ShareSessionMgr {

    private static final ShareSessionMgr instance = new ShareSessionMgr();

    private boolean videoPaused;
    private boolean videoSharing;
    private int privilege;
    private boolean presenter;

    public static ShareSessionMgr getInstance() {
        return instance;
    }

    public void reset() {
        videoPaused = false;
        videoSharing = false;
        privilege = 0;
        presenter = false;
    }

    public void setVideoPaused(boolean paused) {
        videoPaused = paused;
    }

    public boolean isVideoPaused() {
        return videoPaused;
    }

    public boolean isVideoSharing() {
        return videoSharing;
    }

    public void setVideoSharing(boolean sharing) {
        videoSharing = sharing;
    }

    public int getPrivilege() {
        return privilege;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public boolean isPresenter() {
        return presenter;
    }

    public void setPresenter(boolean presenter) {
        this.presenter = presenter;
    }
}
