/*
 * Shows the splash layout without an action bar and, after constants.INTERVAL milliseconds, starts
 * MenuActivity as the only activity in a fresh task.
 */
package com.lorvatra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    private Context mContext;
    private Intent mIntent;
    private Runnable mRunnable;
    private Handler mHandler;

    private void setupView()
    {
        getSupportActionBar().hide();
        mContext = getApplicationContext();
        mHandler = new Handler();


        mRunnable = new Runnable() {
            @Override
            public void run() {
                mIntent = new Intent(mContext, MenuActivity.class);
                // CLEAR_TASK with NEW_TASK drops the splash from the stack, so back from the menu
                // does not return here.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mIntent);
                // Drops the post that postAtTime set in the wall-clock base, which would only come
                // due decades later and holds this activity until then.
                mHandler.removeCallbacks(this);
            }
        };

        mHandler.postAtTime(mRunnable, System.currentTimeMillis() + constants.INTERVAL);
        // This uptime-based post is the one that fires; with INTERVAL at 3000 the menu opens about
        // three seconds after onCreate.
        mHandler.postDelayed(mRunnable, constants.INTERVAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setupView();
    }

}
