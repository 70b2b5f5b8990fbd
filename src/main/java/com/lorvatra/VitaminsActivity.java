/*
 * Loads vitamins from the server into a RecyclerView and opens DetailActivity for the tapped one.
 * The adapter holds a reference to mVitamineList itself, so getData appends parsed entries
 * straight into that list and then tells the adapter to redraw. A tap reads the same list by
 * position and sends the item as a Parcelable under "OBJECT". A banner ad is loaded in setupView.
 */
package com.lorvatra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VitaminsActivity extends AppCompatActivity {

    private Context mContext;
    private Intent mIntent;

    /**
     * Shared by reference with the adapter; it must be changed in place, since assigning a new
     * list here would leave the adapter drawing the old one.
     */
    private List<vitamine> mVitamineList = new ArrayList<vitamine>();
    private vitamineAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private vitamine mVitamine;

    private AdView mAdView;

    private void getData() {

        // Same header pair as the tips request, added in the other order.
        AndroidNetworking.post(constants.GET_ALL_VITAMINS).addHeaders(constants.CHARSET_NAME, constants.CHARSET_VALUE).addHeaders(constants.CONTENT_TYPE_NAME, constants.CONTENT_TYPE_VALUE).setPriority(Priority.HIGH).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response)
            {
                try {
                    // A missing "VITAMINES" array throws straight to the catch, which redraws an
                    // empty list.
                    JSONArray jsonArray = response.getJSONArray("VITAMINES");

                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject entry = jsonArray.getJSONObject(i);


                        vitamine v = new vitamine();

                        // If an entry lacks any of these keys, the loop stops there; with four
                        // entries and a bad third, the first two are kept and shown.
                        v.setmDkey(entry.getInt("DKEY"));
                        v.setmTitle(entry.getString("TITLE"));
                        v.setmIconUrl(entry.getString("ICON_URL"));
                        v.setmBackgColor(entry.getString("BACKG_COLOR"));
                        v.setmDefenitions(entry.getString("DEFENITIONS"));
                        v.setmFound(entry.getString("FOUND"));
                        mVitamineList.add(v);

                    }

                    // Called once, after the loop. If an entry throws, the catch tells the adapter
                    // about the items already appended.
                    mAdapter.notifyDataSetChanged();

                }

                catch (Exception e)
                {
                    mAdapter.notifyDataSetChanged();
                }
            }

            // On a network error nothing changes, and the list stays empty with no message.
            @Override
            public void onError(ANError anError) {

            }
        });

    }

    private void setupView()
    {
        mContext = getApplicationContext();
        mRecyclerView = findViewById(R.id.vitamineRecylerView);
        mAdView = findViewById(R.id.vitamineAddView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The adapter is created and attached before getData runs, so mAdapter is set when the
        // response callback calls notifyDataSetChanged.
        mAdapter = new vitamineAdapter(mVitamineList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.setAdapter(mAdapter);

        getData();

        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(
                mContext,
                mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position)
            {

                // Position comes from the touch listener and indexes the same list the adapter
                // draws, so row n maps to entry n.
                mVitamine = mVitamineList.get(position);

                mIntent = new Intent(mContext, DetailActivity.class);
                mIntent.putExtra("OBJECT", mVitamine);

                startActivity(mIntent);
            }

            @Override
            public void onLongClick(View view, int position)
            {

            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vitamins);

        setupView();
    }
}
