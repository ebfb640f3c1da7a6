/*
 * Hands a gallery page its users: the slice for a page index and size of the ordered gallery
 * users, the same list the scene counts for its page count.
 */
package com.belrozo.videobox.view.video;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SceneUserProvider {

    private static final SceneUserProvider instance = new SceneUserProvider();

    public static SceneUserProvider getInstance() {
        return instance;
    }

    public List<CmmUser> getOrderedUsers(int confInstType, int pageIndex, int pageSize, boolean b1, boolean b2, @Nullable Set<Long> filter) {
        List<CmmUser> users = ZmNativeUIMgr.getInstance().getOrderedUsersForGalleryView(confInstType, b1, b2, filter);
        int from = pageIndex * pageSize;
        if (pageSize <= 0 || pageIndex < 0 || from >= users.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(users.subList(from, Math.min(from + pageSize, users.size())));
    }
}
