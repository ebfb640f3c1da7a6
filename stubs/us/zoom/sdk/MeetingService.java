/*
 * Stand-in for the public meeting SDK API: starts and joins meetings. Start/join keep their params
 * and report, on the main looper, CONNECTING then INMEETING (FAILED with error 4 when the meeting
 * number is empty); the user gets the next user id. fireStatus lets callers report any other
 * status.
 */
package us.zoom.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeetingService {

    public static final int MEETING_ERROR_INVALID_ARGUMENTS = 4;

    private final List<MeetingServiceListener> listeners = new CopyOnWriteArrayList<>();
    private InMeetingService inMeetingService;
    private long lastUserId;
    private String currentMeetingId;
    public StartMeetingParamsWithoutLogin startParams;
    public JoinMeetingParams joinParams;
    public JoinMeetingOptions options;
    public int returnToMeetingCount;

    public String getCurrentRtcMeetingID() {
        return currentMeetingId;
    }

    void setInMeetingService(InMeetingService inMeetingService) {
        this.inMeetingService = inMeetingService;
    }

    void endMeeting() {
        currentMeetingId = null;
    }

    public void returnToMeeting(Context context) {
        // Only counts calls, whereas the SDK brings the meeting screen back to the front.
        returnToMeetingCount++;
    }

    public void addListener(MeetingServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public int startMeetingWithParams(Context context, StartMeetingParamsWithoutLogin params, JoinMeetingOptions opts) {
        startParams = params;
        return begin(params.meetingNo, opts);
    }

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions opts) {
        joinParams = params;
        return begin(params.meetingNo, opts);
    }

    private int begin(String meetingNo, JoinMeetingOptions opts) {
        options = opts;
        if (TextUtils.isEmpty(meetingNo)) {
            ZoomSDK.post(() -> fireStatus(MeetingStatus.MEETING_STATUS_FAILED, MEETING_ERROR_INVALID_ARGUMENTS, 0));
            return MEETING_ERROR_INVALID_ARGUMENTS;
        }
        currentMeetingId = meetingNo;
        inMeetingService.myUserID = ++lastUserId;
        // Reports connecting and then in-meeting at once, whereas the SDK reports statuses as the
        // connection actually proceeds, so a failure can still follow a zero return there.
        ZoomSDK.post(() -> {
            fireStatus(MeetingStatus.MEETING_STATUS_CONNECTING, 0, 0);
            fireStatus(MeetingStatus.MEETING_STATUS_INMEETING, 0, 0);
        });
        return 0;
    }

    public void fireStatus(MeetingStatus status, int errorCode, int internalErrorCode) {
        for (MeetingServiceListener listener : listeners) {
            listener.onMeetingStatusChanged(status, errorCode, internalErrorCode);
        }
    }
}
