/*
 * Target of a tapped push notification or action button (no UI): records the click, removes the
 * tapped notification, opens the app with the payload and finishes.
 */
package com.moengage.pushbase.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import app.push.NotificationUtils;
import utils.PendingIntentHelper;

public class PushTracker extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        NotificationUtils.logNotificationClick(this, intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("MOE_NOTIFICATION_ID")) {
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
                        .cancel(extras.getInt("MOE_NOTIFICATION_ID"));
            }
            Intent launch = PendingIntentHelper.getLaunchIntent(this);
            if (launch != null) {
                launch.putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launch);
            }
        }
        finish();
    }
}
