/*
 * Stand-in for the native meeting engine: one conference instance, as far as its video is asked.
 */
package com.belrozo.videobox.conference.jni.confinst;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.VideoSessionMgr;

public interface IConfInst {

    @Nullable
    VideoSessionMgr getVideoObj();
}
