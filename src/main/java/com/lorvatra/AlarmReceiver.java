/*
 * Posts a notification when the alarm scheduled by MenuActivity fires. The Notification object and
 * its id arrive as intent extras under the two keys below. On Android 8.0 and later the channel it
 * names is created first, so the notification can be shown.
 */
package com.lorvatra;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmReceiver extends BroadcastReceiver {

    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(NOTIFICATION);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Uses the same channel id that MenuActivity's builder sets; creating a channel that
            // already exists leaves its importance unchanged.
            NotificationChannel oChannel = new NotificationChannel(MenuActivity.NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(oChannel);


        }

        // MenuActivity puts 1 here; the default 0 applies only when the extra is absent.
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);
        notificationManager.notify(id, notification);

    }
}
