/*
 * Checks the app's entry path under Robolectric: the splash screen's timed hand-off to the menu,
 * the menu's two buttons, and the reminder a back press on the menu schedules. Started activities
 * are not launched; ShadowApplication queues their intents, and each getNextStartedActivity call
 * takes the oldest, so every check consumes one intent in order. Time moves only when the paused
 * main looper is idled for a chosen span, and the alarm is fired by hand.
 */
package com.lorvatra;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private String nextStarted() {
        // Throws NullPointerException when nothing was started, so a button that opens nothing
        // fails the test here.
        return app.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensMenuOnceIntervalHasPassed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertFalse(splash.getSupportActionBar().isShowing());

        // Idling one millisecond short of INTERVAL must start nothing, and the next millisecond
        // must start the menu, so the hand-off happens exactly at INTERVAL.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(constants.INTERVAL - 1));
        assertNull(app.getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent menu = app.getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        // NEW_TASK with CLEAR_TASK makes the menu replace the splash's task instead of stacking on
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, menu.getFlags());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals("Menu", menu.getTitle());

        menu.findViewById(R.id.healthyTipsImageButton).performClick();
        assertEquals(HealthyTipsActivity.class.getName(), nextStarted());
        menu.findViewById(R.id.vitaminsImageButton).performClick();
        assertEquals(VitaminsActivity.class.getName(), nextStarted());
    }

    @Test
    public void backOnMenuPostsTheReminderTenSecondsLater() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The clock stays still until the looper is idled, so the trigger time can be compared
        // exactly with this reading plus 10000 ms.
        long now = SystemClock.elapsedRealtime();
        menu.onBackPressed();

        ShadowAlarmManager alarms = shadowOf(menu.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        assertEquals(now + 10000, alarm.getTriggerAtMs());

        alarms.fireAlarm(alarm);
        // Firing sends the alarm's pending intent; idling lets the receiver run and post
        // notification 1.
        shadowOf(getMainLooper()).idle();
        NotificationManager notifications = menu.getSystemService(NotificationManager.class);
        Notification reminder = shadowOf(notifications).getNotification(1);
        assertEquals("10001", reminder.getChannelId());
        // The channel must exist on the manager itself, not only be named by the notification.
        assertEquals("10001", notifications.getNotificationChannel("10001").getId());
        assertEquals("Healthy Tip Notification", reminder.extras.getString(Notification.EXTRA_TITLE));
        // The content intent carries a back stack: the menu first and the tip screen last, so back
        // from a tip opened by the notification leads to the menu.
        Intent[] stack = shadowOf(reminder.contentIntent).getSavedIntents();
        assertEquals(MenuActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(HealthyTipsActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());
    }
}
