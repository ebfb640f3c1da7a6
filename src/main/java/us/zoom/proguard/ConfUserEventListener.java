/*
 * Conference user events (list, video status, media, host, speakers, focus, updates), each for a
 * conference instance type and the ids of the users concerned.
 */
package us.zoom.proguard;

import java.util.List;

public interface ConfUserEventListener {

    void onUserListChanged(int confInstType, List<Long> userIds);

    void onUserVideoStatusChanged(int confInstType, List<Long> userIds);

    void onMediaChanged(int confInstType, List<Long> userIds);

    void onHostChanged(int confInstType, List<Long> userIds);

    void onSpeakersChanged(int confInstType, List<Long> userIds);

    void onFocusChanged(int confInstType, List<Long> userIds);

    void onUsersUpdated(int confInstType, List<Long> userIds);
}
