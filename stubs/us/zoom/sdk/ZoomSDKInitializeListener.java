/*
 * Stand-in for the public meeting SDK API: the answer to initialize (errorCode 0 = ok).
 */
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    void onZoomAuthIdentityExpired();
}
