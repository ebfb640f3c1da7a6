/*
 * The push SDK's process-wide settings: whether the SDK is on, the notification config, and the
 * backend's base URL (dataServerUrl; null means nothing is sent) and the remote log settings
 * (remoteConfig; null means no log is sent).
 */
package sdk;

import remote.RemoteConfig;

public class SdkConfig {
    private static SdkConfig config;

    public PushConfig pushConfig = new PushConfig(new NotificationConfig(
            android.R.drawable.stat_notify_chat, android.R.drawable.stat_notify_chat, -1, false));
    public boolean sdkEnabled = true;
    public String dataServerUrl;
    public RemoteConfig remoteConfig;

    public static synchronized SdkConfig getConfig() {
        if (config == null) {
            config = new SdkConfig();
        }
        return config;
    }

    public boolean isSdkEnabled() {
        return sdkEnabled;
    }
}
