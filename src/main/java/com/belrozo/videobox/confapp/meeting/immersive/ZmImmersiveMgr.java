/*
 * Keeps the ids of the users placed in the immersive scene, as the immersive UI commands set them.
 */
package com.belrozo.videobox.confapp.meeting.immersive;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ZmImmersiveMgr {

    private static final ZmImmersiveMgr instance = new ZmImmersiveMgr();

    private volatile Set<Long> inSceneUsers = Collections.emptySet();

    public static ZmImmersiveMgr getInstance() {
        return instance;
    }

    @NonNull
    public Set<Long> getInSceneUserSet() {
        return inSceneUsers;
    }

    public void setInSceneUsers(@NonNull Collection<Long> userIds) {
        inSceneUsers = Collections.unmodifiableSet(new LinkedHashSet<>(userIds));
    }
}
