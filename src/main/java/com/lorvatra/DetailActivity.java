/*
 * Shows the detail page for one vitamine passed in the launching intent under "OBJECT", tinting
 * the question texts, action bar and status bar with its colour string. setupView also starts
 * loading an interstitial ad. Pressing back shows that ad if it has loaded and finishes the screen
 * when the ad closes; otherwise back works normally.
 */
package com.lorvatra;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public class DetailActivity extends AppCompatActivity {

    /**
     * Created in setupView, which onCreate calls, so it is non-null by the time onBackPressed
     * reads it.
     */
    private InterstitialAd mInterstitialAd = null;

    private void setupView()
    {
       TextView defenitionsTextView = findViewById(R.id.defenitionsTextView);
       TextView foundTextView = findViewById(R.id.foundTextView);
       TextView questionTextView = findViewById(R.id.questionTextView);
       ImageView iconImageView = findViewById(R.id.iconImageView);
       TextView foundQuestionTextView = findViewById(R.id.foundQuestionTextView);

        // The activity needs this extra; VitaminsActivity puts the tapped item here, and without
        // it v is null and the next line throws.
        vitamine v = getIntent().getParcelableExtra("OBJECT");

        questionTextView.setText("What is " + v.getmTitle() + "?");
        // Color.parseColor throws IllegalArgumentException for a string it can't read, so a bad
        // colour from the server stops the screen from opening; a form such as "#4CAF50" parses.
        questionTextView.setTextColor(Color.parseColor(v.getmBackgColor()));
        defenitionsTextView.setText(v.getmDefenitions());
        foundTextView.setText(v.getmFound());
        foundQuestionTextView.setText("Where We Can Find " + v.getmTitle() + "?");
        foundQuestionTextView.setTextColor(Color.parseColor(v.getmBackgColor()));
        Picasso.get().load(v.getmIconUrl()).into(iconImageView);
        setTitle(v.getmTitle());
        // Throws NullPointerException if the activity's theme gives it no action bar.
        Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(Color.parseColor(v.getmBackgColor())));
        setStatusBarColor(v.getmBackgColor());


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullAddId));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setupView();
    }

    public void setStatusBarColor(String color) {
        Window window = getWindow();
        int colorInt = Color.parseColor(color);
        // the window only draws the system bar backgrounds unless both bars are black
        if (colorInt == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        window.setStatusBarColor(colorInt);
    }

    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // The listener is swapped after show(), so closing the ad finishes the activity
            // instead of returning to this screen.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }

            });
        } else {
            super.onBackPressed();
        }
    }
}
