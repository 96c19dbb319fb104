/*
 * Sets the daily reminder alarm again once the device has booted, by calling
 * ReminderAlarmReceiver.schedule with the receiver's context.
 */
package me.ralsarel.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms are lost on reboot; BOOT_COMPLETED schedules the daily reminder alarm again.
 * ReminderAlarmReceiver.schedule enables this receiver.
 */
public class ReminderBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every other action reaching this receiver is ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new ReminderAlarmReceiver().schedule(context);
        }
    }
}
