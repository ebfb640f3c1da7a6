/*
 * Stand-in for the native meeting engine: a conference user as plain state (its id and audio
 * status) that a test sets.
 */
package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

public class CmmUser {

    private final long nodeId;
    @Nullable
    private ConfAppProtos.CmmAudioStatus audioStatus;

    public CmmUser(long nodeId) {
        this.nodeId = nodeId;
    }

    public long getNodeId() {
        return nodeId;
    }

    @Nullable
    public ConfAppProtos.CmmAudioStatus getAudioStatusObj() {
        return audioStatus;
    }

    public void setAudioStatusObj(@Nullable ConfAppProtos.CmmAudioStatus audioStatus) {
        this.audioStatus = audioStatus;
    }
}
