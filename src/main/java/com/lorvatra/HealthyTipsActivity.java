/*
 * Fetches the healthy tips with a JSON POST and shows only the first one: its icon through Picasso
 * and its text in mTipTextView. The no_tip string is shown instead when there are no tips, when
 * the first tip has empty text, or when the network fails. Back presses work as in DetailActivity:
 * a loaded ad is shown and the screen finishes when it closes, otherwise back works normally.
 */
package com.lorvatra;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HealthyTipsActivity extends AppCompatActivity {

    private List<healthyTips> mList = new ArrayList<healthyTips>();

    private ImageView mHealthyTipsIconImageView;
    private TextView mTipTextView;

    private InterstitialAd mInterstitialAd = null;


    private void setupView()
    {
        mHealthyTipsIconImageView = findViewById(R.id.tipIconImageView);
        mTipTextView = findViewById(R.id.tipTextView);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullAddId));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener());
        // The request carries a JSON content type and a charset header from constants; both
        // listener methods write to the views found just above, so those lookups must stay before
        // this call.
        AndroidNetworking.post(constants.GET_ALL_TIPS).addHeaders(constants.CONTENT_TYPE_NAME, constants.CONTENT_TYPE_VALUE).
                addHeaders(constants.CHARSET_NAME, constants.CHARSET_VALUE).setPriority(Priority.HIGH).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response)
            {
                try {
                    // A response without a "TIPS" array throws here, and the empty catch below
                    // leaves the text view as the layout set it.
                    JSONArray jsonArray = response.getJSONArray("TIPS");

                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        healthyTips t = new healthyTips();

                        JSONObject entry = jsonArray.getJSONObject(i);

                        // Any entry missing one of these keys throws and skips the display step
                        // for every tip, so a bad third entry also hides a good first one.
                        t.setmDkey(entry.getInt("DKEY"));
                        t.setmTip(entry.getString("TIP"));
                        t.setmIconUrl(entry.getString("ICON_URL"));

                        mList.add(t);

                    }

                    if (mList.size() == 0)
                    {
                        mTipTextView.setText(getResources().getString(R.string.no_tip));
                    }
                    else
                    {
                        // Only the first tip is used; for a list of five, entries 1 to 4 are
                        // parsed but never shown.
                        healthyTips firstTip = mList.get(0);

                        Picasso.get().load(firstTip.getmIconUrl()).into(mHealthyTipsIconImageView);

                        // The icon has already been requested, so an empty tip still shows the
                        // first tip's image beside the no_tip text.
                        if (firstTip.getmTip().equals(""))
                        {
                            mTipTextView.setText(getResources().getString(R.string.no_tip));
                        }
                        else
                        {
                            mTipTextView.setText(firstTip.getmTip());
                        }
                    }

                }
                catch (Exception e)
                {}
            }

            @Override
            public void onError(ANError anError)
            {
                mTipTextView.setText(getResources().getString(R.string.no_tip));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_tips);
        setupView();
    }


    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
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
