/*
 * Target of the remindLater action button (no UI): records the click and finishes.
 */
package com.moengage.pushbase.activities;

import android.app.Activity;
import android.os.Bundle;

import app.push.NotificationUtils;

public class PushClickDialogTracker extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationUtils.logNotificationClick2(this, getIntent());
        finish();
    }
}
