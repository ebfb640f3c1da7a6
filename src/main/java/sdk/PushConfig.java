/*
 * The push part of the SDK config: the notification settings.
 */
package sdk;

public class PushConfig {
    private final NotificationConfig notificationConfig;

    public PushConfig(NotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}
