/*
 * Stand-in for the public meeting SDK API: the running meeting. The caller (a test, the start
 * command) ends or leaves it (fireLeaveComplete, 2 = ended by the host) or makes users leave
 * (fireUsersLeft); both call the in-meeting listeners. myUserID is set on start/join, or by the caller.
 */
package us.zoom.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InMeetingService {

    private final List<InMeetingServiceListener> listeners = new CopyOnWriteArrayList<>();
    private final MeetingService meetingService;
    public long myUserID;

    InMeetingService(MeetingService meetingService) {
        this.meetingService = meetingService;
        meetingService.setInMeetingService(this);
    }

    public long getMyUserID() {
        return myUserID;
    }

    public void addListener(InMeetingServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(InMeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public void fireLeaveComplete(long ret) {
        meetingService.endMeeting();
        for (InMeetingServiceListener listener : listeners) {
            listener.onMeetingLeaveComplete(ret);
        }
    }

    public void fireUsersLeft(List<Long> userIds) {
        for (InMeetingServiceListener listener : listeners) {
            listener.onMeetingUserLeave(userIds);
        }
    }
}
