/*
 * Drives the reminder receivers directly with Intents and checks the alarm and notifications they
 * produce. The boot receiver must register a daily repeating alarm aimed at ReminderAlarmReceiver
 * and leave itself enabled. Reminder state lives in Prefs as JSON under the reminder's type,
 * holding launches and lastLaunchedDate. The first alarm only records it, a record one day old
 * makes the reminder due, and once shown it stays quiet for the rest of that day. tearDown resets
 * Parse between tests.
 */
package me.ralsarel.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import me.ralsarel.R;
import me.ralsarel.SocialTestSupport;
import me.ralsarel.util.Prefs;

/** Reminders: the boot schedules the daily alarm; the alarm raises a due reminder once. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @After
    public void tearDown() {
        SocialTestSupport.resetParse();
    }

    @Test
    public void bootSchedulesTheDailyAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        new ReminderBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm must repeat, with an interval of exactly one day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(ReminderAlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, ReminderBootReceiver.class)));
    }

    @Test
    public void theAlarmRaisesTheLoggedOutReminderOnlyWhenDue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // the first alarm only notes the day
        new ReminderAlarmReceiver().onReceive(app, new Intent());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        // The first call writes the record with launches set to 1.
        assertEquals(1, new JSONObject(Prefs.getString("ACQUISITION")).getInt("launches"));

        // a day later it is due
        Prefs.putString("ACQUISITION", new JSONObject().put("launches", 1)
                .put("lastLaunchedDate", System.currentTimeMillis() - AlarmManager.INTERVAL_DAY).toString());
        new ReminderAlarmReceiver().onReceive(app, new Intent());
        // The notification id is the hashCode of the type string, so each reminder type has a
        // single notification slot.
        Notification notification = shadowOf(manager).getNotification("ACQUISITION".hashCode());
        assertNotNull(notification);
        assertEquals(app.getString(R.string.nopeople), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // and not again the same day
        manager.cancelAll();
        new ReminderAlarmReceiver().onReceive(app, new Intent());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // a 30-day reminder noted yesterday is not due yet
        Prefs.putString("MONTHLY", new JSONObject().put("launches", 1)
                .put("lastLaunchedDate", System.currentTimeMillis() - AlarmManager.INTERVAL_DAY).toString());
        // The interval is 30 days with at most 3 launches. One day since the last launch is less
        // than 30, so showIfDue posts nothing.
        new ReminderBuilder().setType("MONTHLY").setIntervalDays(30).setMaxLaunches(3).setMessage("m").showIfDue();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
