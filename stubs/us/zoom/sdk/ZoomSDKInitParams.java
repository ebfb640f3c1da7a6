/*
 * Stand-in for the public meeting SDK API: the settings initialize takes.
 */
package us.zoom.sdk;

public class ZoomSDKInitParams {
    public String domain;
    public boolean enableLog;
    public String appKey;
    public String appSecret;
}
