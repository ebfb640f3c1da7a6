/*
 * Stand-in for the public meeting SDK API: the SDK entry. initialize keeps its params and answers
 * on the main looper: success (0) when app key and secret are non-empty, else
 * ERROR_INVALID_ARGUMENTS. The meeting services exist once initialized. reset() is for tests.
 */
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ZoomSDK {

    public static final int ERROR_INVALID_ARGUMENTS = 99;

    private static ZoomSDK instance;

    private final MeetingService meetingService = new MeetingService();
    private final InMeetingService inMeetingService = new InMeetingService(meetingService);
    private final ZoomUIService uiService = new ZoomUIService();
    private volatile boolean initialized;
    public ZoomSDKInitParams initParams;

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) {
            instance = new ZoomSDK();
        }
        return instance;
    }

    public static synchronized void reset() {
        instance = null;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public MeetingService getMeetingService() {
        return initialized ? meetingService : null;
    }

    public InMeetingService getInMeetingService() {
        return initialized ? inMeetingService : null;
    }

    public ZoomUIService getZoomUIService() {
        return initialized ? uiService : null;
    }

    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        initParams = params;
        final boolean ok = params != null && !TextUtils.isEmpty(params.appKey) && !TextUtils.isEmpty(params.appSecret);
        post(() -> {
            initialized = ok;
            listener.onZoomSDKInitializeResult(ok ? 0 : ERROR_INVALID_ARGUMENTS, 0);
        });
    }
}
