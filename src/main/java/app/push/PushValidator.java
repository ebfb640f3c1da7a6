/*
 * Answers the yes/no checks the push code makes: whether push is enabled and not opted out,
 * whether the configured icons allow display on this API level, whether a payload is silent, and
 * whether it has the text needed to show it. It keeps no state; each call reads the shared
 * controller, stored preferences or the given payload.
 */
package app.push;

import android.content.Context;
import android.os.Build;

import payload.NotificationPayload;
import sdk.SdkConfig;
import storage.StorageProvider;
import utils.StringUtils;

import org.json.JSONException;

public final class PushValidator {
  public final boolean isPushEnabled(Context context) throws JSONException {
    // Both the controller's push status and the stored opt-out flag must agree; either one alone
    // yields false.
    if (PushControllerProvider.INSTANCE.getController(context, SdkConfig.getConfig()).getPushStatus()
        .isEnabled()) {
      SdkConfig sdkConfig = SdkConfig.getConfig();
      if (!StorageProvider.INSTANCE.getRepository(context, sdkConfig).getDevicePreferences().isPushOptedOut) {
        return true;
      }
    }
    return false;
  }

  public final boolean isSupportedOnDevice(SdkConfig sdkConfig) {
    // The Lollipop icon must always be set. Below API 21 the plain small icon must be set as well;
    // -1 marks an icon as unset.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        || sdkConfig.pushConfig.getNotificationConfig().getSmallIcon()
        != -1) {
      if (sdkConfig.pushConfig.getNotificationConfig().getSmallIconLollipop()
          != -1) {
        return true;
      }
    }
    return false;
  }

  public final boolean isSilentNotification(NotificationPayload notificationPayload) {
    // Only an exact, case-sensitive match counts; a null type gives false rather than throwing.
    return "gcm_silentNotification".equals(notificationPayload.notificationType);
  }

  public final boolean hasRequiredFields(NotificationPayload notificationPayload) {
    return !StringUtils.isEmpty(notificationPayload.campaignId)
        && !StringUtils.isEmpty(notificationPayload.content.title)
        && !StringUtils.isEmpty(notificationPayload.content.message);
  }
}
