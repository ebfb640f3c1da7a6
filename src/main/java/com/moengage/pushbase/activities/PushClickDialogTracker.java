/*
 * Target of the remindLater action button: records the click and asks, with a time picker, when to
 * remind. A picked time removes the notification and sets an alarm that makes MoEPushReceiver show
 * the same payload again as re-notified; backing out leaves the notification as it is.
 */
package com.moengage.pushbase.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.moengage.pushbase.MoEPushReceiver;

import app.push.NotificationUtils;
import utils.PendingIntentHelper;

import java.util.Calendar;

public class PushClickDialogTracker extends Activity implements TimePickerDialog.OnTimeSetListener {
    private Bundle payload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy taken before the click logging strips the tracking keys from the intent.
        payload = getIntent().getExtras();
        NotificationUtils.logNotificationClick(this, getIntent());
        Calendar now = Calendar.getInstance();
        TimePickerDialog picker = new TimePickerDialog(this, this, now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE), DateFormat.is24HourFormat(this));
        picker.setOnDismissListener(dialog -> finish());
        picker.show();
    }

    /** The next moment at the picked time: today, or tomorrow once it has passed. */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hourOfDay);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        if (!at.after(Calendar.getInstance())) {
            at.add(Calendar.DAY_OF_MONTH, 1);
        }
        int id = payload.getInt("MOE_NOTIFICATION_ID");
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(id);
        // The button that opened this is not part of the payload that is shown again.
        payload.remove("moe_action_id");
        payload.remove("moe_action");
        payload.putBoolean("moe_re_notify", true);
        Intent show = new Intent(this, MoEPushReceiver.class).setAction("MOE_ACTION_SHOW_NOTIFICATION")
                .putExtras(payload);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
                at.getTimeInMillis(), PendingIntentHelper.getBroadcast(this, id, show));
    }
}
