package com.lorvatra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import apistub.ApiServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone would, in its host Robolectric, against the API stand-in on its shipped
 * data: mvn -q test -Dtest=Start (not part of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Starts the activity that intent names, as the system would. */
    private static Activity show(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Host.start(ApiServer.DATA);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lorvatra");
        Activity splash = show(launch);
        System.out.println("Showing: " + splash.getLocalClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(constants.INTERVAL));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity shown = show(next);
        System.out.println("Showing: " + shown.getLocalClassName() + " \"" + shown.getTitle() + "\"");
    }
}
