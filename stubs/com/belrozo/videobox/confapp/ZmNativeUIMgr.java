/*
 * Stand-in for the native meeting engine's UI manager: the ordered gallery users are a list that
 * a test sets; a given user set limits them (an empty set leaves none).
 */
package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ZmNativeUIMgr {

    private static final ZmNativeUIMgr instance = new ZmNativeUIMgr();

    private final List<CmmUser> orderedUsers = new ArrayList<>();

    public static ZmNativeUIMgr getInstance() {
        return instance;
    }

    public synchronized void setOrderedUsers(List<CmmUser> users) {
        orderedUsers.clear();
        orderedUsers.addAll(users);
    }

    public synchronized List<CmmUser> getOrderedUsersForGalleryView(int confInstType, boolean b1, boolean b2, @Nullable Set<Long> inSceneUsers) {
        List<CmmUser> users = new ArrayList<>();
        for (CmmUser user : orderedUsers) {
            if (inSceneUsers == null || inSceneUsers.contains(user.getNodeId())) {
                users.add(user);
            }
        }
        return users;
    }
}
