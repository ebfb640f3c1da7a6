/*
 * Receives the auto-dismiss alarm of a push notification and removes that notification.
 */
package com.moengage.pushbase;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MoEPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("MOE_ACTION_NOTIFICATION_AUTO_DISMISS".equals(intent.getAction())) {
            int id = intent.getIntExtra("MOE_ACTION_NOTIFICATION_AUTO_DISMISS", -1);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
        }
    }
}
