package app.push;

import android.content.Context;

import core.PushController;
import core.PushDataProvider;
import sdk.SdkConfig;

/**
 * Hands out one PushController shared by all callers, created on first use under a lock on the
 * class and checked twice so that only one is built. After that, the context and config given on
 * later calls are ignored.
 */
public final class PushControllerProvider {
  public static volatile PushController controller;

  public static final PushControllerProvider INSTANCE = new PushControllerProvider();

  public final PushController getController(final Context context, final SdkConfig sdkConfig) {
    PushController pushController = controller;
    if (pushController == null) {
      synchronized (PushControllerProvider.class) {
        pushController = controller;
        if (pushController == null) {
          pushController = new PushController(new PushDataProvider(context, sdkConfig), sdkConfig);
        }
        // Assigned inside the lock, so a thread that waited sees the controller built by the first
        // thread and does not build a second one.
        controller = pushController;
      }
    }
    return pushController;
  }
}
