/*
 * Single shared bridge that keeps a native handle and fans make-link results out to registered
 * Java listeners. getInstance creates the instance lazily and retries native initialization while
 * the handle is still 0, since init swallows any failure and leaves the handle unset.
 * onMakeLinkCallback is the entry point for results; it passes them through OnMakeLinkCallbackImpl
 * to every listener.
 */
package com.belrozo.videobox.ptapp;

import us.zoom.androidlib.data.ListenerList;
import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ZMLog;

public class DeepLinkV2ManagerUI {

    private final static String TAG = "DeepLinkV2ManagerUI";

    private static DeepLinkV2ManagerUI instance;

    /**
     * 0 means not initialized; initialized() tests this value.
     */
    private long mNativeHandle = 0;

    private ListenerList mListenerList = new ListenerList();


    private DeepLinkV2ManagerUI() {
        this.init();
    }

    public synchronized static DeepLinkV2ManagerUI getInstance() {
        if (instance == null)
            instance = new DeepLinkV2ManagerUI();
        if (!instance.initialized())
            instance.init();
        return instance;
    }

    private void init() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable e) {
            ZMLog.e(TAG, e, "init ZoomPublicRoomSearchUI failed");
        }
    }

    /**
     * A listener already present is removed first and then added again, so each instance is
     * registered at most once; null is ignored.
     */
    public void addListener(IDeepLinkV2ManagerUIListener l) {
        if (l == null) {
            return;
        }

        IListener[] listeners = mListenerList.getAll();
        for (int i = 0; i < listeners.length; ++i) {
            if (listeners[i] == l) {
                removeListener((IDeepLinkV2ManagerUIListener) listeners[i]);
            }
        }

        mListenerList.add(l);
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    private boolean initialized() {
        return mNativeHandle != 0;
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    private void OnMakeLinkCallbackImpl(String requestId, String url, String deepLinkParams, int result){
        ZMLog.d(TAG, "OnMakeLinkCallbackImpl begin");


        IListener[] listeners = mListenerList.getAll();
        if(listeners!= null) {
            // Listeners are called in the order getAll returns them; each must implement
            // IDeepLinkV2ManagerUIListener or the cast fails.
            for(IListener listener:listeners) {
                  ((IDeepLinkV2ManagerUIListener)listener).onMakeLinkCallback(requestId, url, deepLinkParams, result);
            }
        }
        ZMLog.d(TAG, "OnMakeLinkCallbackImpl end ");
    }

    public void onMakeLinkCallback(String requestId, String url, String deepLinkParams, int result){
         try{
             OnMakeLinkCallbackImpl(requestId, url, deepLinkParams, result);
        }catch (Throwable e){
            // Any exception from a listener is handed to the default uncaught-exception handler
            // instead of propagating to the caller.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(),e);
        }

    }

    public void removeListener(IDeepLinkV2ManagerUIListener l) {
        mListenerList.remove(l);
    }

    public interface IDeepLinkV2ManagerUIListener extends IListener{
        void onMakeLinkCallback(String requestId, String url, String deepLinkParams, int result);
    };

    /**
     * Adapter with an empty callback so subclasses override only what they need.
     */
    public static abstract class DeepLinkV2ManagerUIListener implements IDeepLinkV2ManagerUIListener{
        public void onMakeLinkCallback(String requestId, String url, String deepLinkParams, int result){};
    };
}
