/*
 * Runs when the user dismisses a push notification: deletes the campaign's stored images.
 */
package com.moengage.pushbase.push;

import android.app.IntentService;
import android.content.Intent;

import app.push.NotificationUtils;

public class MoEPushWorker extends IntentService {

    public MoEPushWorker() {
        super("MoEPushWorker");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && "ACTION_NOTIFICATION_CLEARED".equals(intent.getAction())) {
            NotificationUtils.deleteImagesIfRequired(this, intent.getExtras());
        }
    }
}
