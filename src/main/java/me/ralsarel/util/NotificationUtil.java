/*
 * Posts a notification that opens SplashActivity, with an optional Bundle nested in its intent.
 * The variants that take a string resource or plain text both end in showNotificationWithId with
 * id 100, so each one replaces the last one posted through them.
 */
package me.ralsarel.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat.BigTextStyle;
import android.support.v4.app.NotificationCompat.Builder;
import android.text.TextUtils;

import me.ralsarel.R;
import me.ralsarel.activity.auth.SplashActivity;
import me.ralsarel.app.App;

public class NotificationUtil {

    public static void showNotificationRes(int messageRes, Bundle extras) {
        /* Lookup the message text */
        String message = App.getInstance().getString(messageRes);

        /* Send the notification */
        showNotification(message, extras);
    }

    public static void showNotification(String message, Bundle extras) {
        showNotificationWithId(100, message, extras);
    }

    public static void showNotificationWithId(int notificationId, String message, Bundle extras) {
        // Null or empty text posts nothing.
        if (TextUtils.isEmpty(message)) return;

        Context context = App.getInstance();

        Intent notificationIntent = new Intent(context, SplashActivity.class);
        if (extras != null) {
            // The whole bundle is nested under one extra, "me.ralsarel.data".
            notificationIntent.putExtra("me.ralsarel.data", extras);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent. The newest extras replace older ones, even for notifications posted with
        // other ids.
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The vibration pattern waits 0 ms and then vibrates for 300 ms; a tap opens the intent
        // and removes the notification.
        Notification n = new Builder(context)
                .setSmallIcon(R.drawable.ic_stat_notify_ralsarel)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new BigTextStyle().bigText(message))
                .setContentIntent(intent)
                .setVibrate(new long[]{0, 300})
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setAutoCancel(true)
                .build();
        // The color field exists only from Lollipop on, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            n.color = context.getResources().getColor(R.color.indigo);
        }
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting with an id that is already shown replaces that notification.
        mNotificationManager.notify(notificationId, n);
    }

}
