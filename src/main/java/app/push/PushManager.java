/*
 * Joins the push parts: showNotification reads the payload, checks it (PushValidator), makes the
 * two notification channels, builds and posts the notification (NotificationBuilder) and records
 * the impression and the inbox entry (NotificationUtils), all on the TaskHandler thread.
 * handleNotificationClick records the same for a notification that the vendor transport showed
 * itself.
 */
package app.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.zalronor.zalronor.R;

import core.PayloadBuilder;
import core.logger.Logger;
import executor.Task;
import executor.TaskHandler;
import payload.NotificationPayload;
import sdk.SdkConfig;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds one shared instance; showNotification only queues work, and show does the checking and
 * posting on the TaskHandler thread.
 */
public final class PushManager {
    private static final String TAG = "PushBase_5.3.00_PushManager";
    private static final PushManager instance = new PushManager();

    /**
     * Seeded with epoch seconds modulo 100000 and incremented before use: at 1,700,000,123 s the
     * seed is 123 and the first id is 124. A later process start usually begins elsewhere, which
     * makes a clash with an id still shown less likely.
     */
    private final AtomicInteger nextId = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 100000));

    public static PushManager getInstance() {
        return instance;
    }

    public void showNotification(final Context context, final Bundle payload) {
        TaskHandler.getInstance().submit(new Task() {
            @Override
            public void execute() {
                // show receives the application context, so the builders and channel calls below
                // never use the caller's context.
                show(context.getApplicationContext(), payload);
            }
        });
    }

    /**
     * Runs directly on the caller's thread, with none of show's checks and no re-notify test; the
     * raw bundle is passed, not parsed extras.
     */
    public void handleNotificationClick(Context context, Bundle payload) {
        NotificationUtils.logNotificationImpression(context, payload);
        NotificationUtils.addNotificationToInboxIfRequired(context, payload);
    }

    private void show(Context context, Bundle bundle) {
        try {
            NotificationPayload payload = new PayloadBuilder().build(context, bundle);
            if (payload == null) {
                return;
            }
            PushValidator validator = new PushValidator();
            // The checks run in this order and stop at the first failure; a rejected payload is
            // neither posted nor counted as an impression.
            if (!validator.isPushEnabled(context)
                    || !validator.isSupportedOnDevice(SdkConfig.getConfig())
                    || validator.isSilentNotification(payload)
                    || !validator.hasRequiredFields(payload)) {
                Logger.d(TAG + " show() : Not shown, push off, unsupported, silent or incomplete.");
                return;
            }
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels must exist before notify on Android 8 and later; createChannels skips the
            // ones already made, so calling it for each notification only costs two lookups.
            createChannels(context, manager);

            // The same id goes into the click tracker intent and into notify, which ties the click
            // back to this notification; each call takes a fresh id.
            int id = nextId.incrementAndGet();
            Intent click = NotificationUtils.createTrackerIntent(context, payload.extras, id);
            NotificationBuilder builder = new NotificationBuilder(context, payload, id, click);
            // addRichContent takes the base builder from build and returns the builder that the
            // later steps extend, so the cleared intent is set on the rich one.
            NotificationCompat.Builder notification = builder.addRichContent(builder.build());
            builder.addClearedIntent(notification);
            builder.addAutoDismiss();
            manager.notify(id, notification.build());

            // A re-notified payload was counted when it was first shown.
            if (!NotificationUtils.isReNotify(bundle)) {
                NotificationUtils.logNotificationImpression(context, payload.extras);
                NotificationUtils.addNotificationToInboxIfRequired(context, payload.extras);
            }
        } catch (Exception e) {
            Logger.e(TAG + " show() : ", e);
        }
    }

    private static void createChannels(Context context, NotificationManager manager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (manager.getNotificationChannel("moe_default_channel") == null) {
            manager.createNotificationChannel(new NotificationChannel("moe_default_channel",
                    context.getString(R.string.push_channel_default), NotificationManager.IMPORTANCE_DEFAULT));
        }
        if (manager.getNotificationChannel("moe_rich_content") == null) {
            manager.createNotificationChannel(new NotificationChannel("moe_rich_content",
                    context.getString(R.string.push_channel_rich), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
