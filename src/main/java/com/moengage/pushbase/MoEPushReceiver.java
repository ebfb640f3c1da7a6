/*
 * Receives the alarms of push notifications: auto-dismiss removes that notification, and
 * MOE_ACTION_SHOW_NOTIFICATION (set by PushClickDialogTracker) shows the payload it carries again.
 */
package com.moengage.pushbase;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push.PushManager;

public class MoEPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("MOE_ACTION_NOTIFICATION_AUTO_DISMISS".equals(intent.getAction())) {
            int id = intent.getIntExtra("MOE_ACTION_NOTIFICATION_AUTO_DISMISS", -1);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
        } else if ("MOE_ACTION_SHOW_NOTIFICATION".equals(intent.getAction())) {
            PushManager.getInstance().showNotification(context, intent.getExtras());
        }
    }
}
