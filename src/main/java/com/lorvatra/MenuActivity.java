/*
 * Hosts the menu, with a banner ad and two buttons that open the tips screen and the vitamins
 * list. Leaving it with back builds a reminder notification, and AlarmManager hands it to
 * AlarmReceiver ten seconds later to post. Tapping the notification opens HealthyTipsActivity on
 * top of its declared parent stack.
 */
package com.lorvatra;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MenuActivity extends AppCompatActivity {

    private Context mContext;
    private Intent mIntent;
    /**
     * Decoded in setupView and read by getNotification, which works because onCreate runs
     * setupView before any back press.
     */
    private Bitmap icon;
    /**
     * Public so AlarmReceiver creates the channel under this same id before posting.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    /**
     * Passed to the builder but replaced by NOTIFICATION_CHANNEL_ID through setChannelId in
     * getNotification.
     */
    private final static String default_notification_channel_id = "default";

    private AdView mAdView;


    private void scheduleNotification(Notification notification)
    {
        Intent notificationIntent = new Intent(this, AlarmReceiver.class);
        // The notification travels inside the broadcast as a Parcelable extra; AlarmReceiver reads
        // both values under these same keys and uses 1 as the notify id.
        notificationIntent.putExtra(AlarmReceiver.NOTIFICATION_ID, 1);
        notificationIntent.putExtra(AlarmReceiver.NOTIFICATION, notification);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras. AlarmManager.set cancels an earlier alarm for the same PendingIntent, so
        // repeated back presses leave one pending reminder.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // elapsedRealtime is in milliseconds, so 10000 puts the alarm ten seconds out; the
        // ELAPSED_REALTIME_WAKEUP clock also counts deep sleep and wakes the device.
        long futureInMillis = SystemClock.elapsedRealtime() + 10000;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }
    private Notification getNotification()
    {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, default_notification_channel_id);
        builder.setContentTitle("Healthy Tip Notification");
        builder.setContentText("Come Back Daily To Get Your Healthy Tip");
        builder.setLargeIcon(icon);
        builder.setSmallIcon(R.mipmap.ic_launcher);


        // The stack builder object will contain an artificial back stack for the started Activity.
        Intent resultIntent = new Intent(this, HealthyTipsActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(HealthyTipsActivity.class);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText("Come Back Daily To Get Your Healthy Tip");
        builder.setStyle(bigTextStyle);
        // Auto-cancel removes the notification once it is tapped.
        builder.setAutoCancel(true);
        builder.setChannelId(NOTIFICATION_CHANNEL_ID);
        return builder.build();
    }

    private void setupView()
    {
        mContext= getApplicationContext();
        mAdView = findViewById(R.id.menuAddView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ImageButton healthyTipsButton = findViewById(R.id.healthyTipsImageButton);
        ImageButton vitaminsButton = findViewById(R.id.vitaminsImageButton);
        setTitle("Menu");

        icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);

        healthyTipsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mIntent = new Intent(mContext, HealthyTipsActivity.class);
                startActivity(mIntent);
            }
        });


        vitaminsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mIntent = new Intent(mContext, VitaminsActivity.class);
                startActivity(mIntent);
            }
        });



    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        setupView();
    }

    @Override
    public void onBackPressed() {
        // Scheduling comes first, while the activity is still running, and then the normal back
        // handling runs.
        scheduleNotification(getNotification());
        super.onBackPressed();
    }
}
