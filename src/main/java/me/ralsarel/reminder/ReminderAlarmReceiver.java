/*
 * Broadcast receiver behind a daily alarm that offers two local reminders through ReminderBuilder.
 * One reminder targets users with no login, and the other targets logged-in users with no local
 * messages. schedule() sets the repeating alarm and turns on ReminderBootReceiver.
 */
package me.ralsarel.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.parse.ParseUser;

import me.ralsarel.R;
import me.ralsarel.app.App;
import me.ralsarel.model.Message;

public class ReminderAlarmReceiver extends WakefulBroadcastReceiver {
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both reminders are checked on every alarm. Each one decides on its own, through its
        // stored launch record, whether it is due.
        showAcquisitionReminder();
        showMessageReminder();
    }

    private static void showAcquisitionReminder(){
        ParseUser currentUser = ParseUser.getCurrentUser();
        // Skipped whenever someone is logged in, so it can reach only logged-out users, at most
        // daily and for a bounded number of showings.
        new ReminderBuilder()
                .setType("ACQUISITION")
                .setIntervalDays(1)
                .setMaxLaunches(3)
                .setMessage(App.getInstance().getString(R.string.nopeople))
                .setSkipped(currentUser != null)
                .showIfDue();
    }

    private static void showMessageReminder(){
        ParseUser currentUser = ParseUser.getCurrentUser();
        // Skipped when no one is logged in or when any local message exists, so it targets
        // logged-in users who have no messages yet.
        new ReminderBuilder()
                .setType("MESSAGE_REMINDER")
                .setIntervalDays(3)
                .setMaxLaunches(1)
                .setMessage(App.getInstance().getString(R.string.nomessage))
                .setSkipped(currentUser == null || Message.hasLocalMessages())
                .showIfDue();
    }

    public void schedule(Context context) {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ReminderAlarmReceiver.class);
        // Request code 0 and flags 0 give the same PendingIntent for this intent on every call.
        // Calling schedule() again therefore replaces the earlier alarm instead of adding another
        // one.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        // Inexact daily wake-up alarm on the elapsed-realtime clock. The first alarm fires about
        // one day after scheduling, not right away.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);
        ComponentName receiver = new ComponentName(context, ReminderBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        // DONT_KILL_APP keeps the running app process alive while the boot receiver component is
        // switched on.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }
}
