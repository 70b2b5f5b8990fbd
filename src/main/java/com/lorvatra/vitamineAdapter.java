/*
 * Binds the shared vitamin list to RecyclerView rows. onCreateViewHolder inflates a row and caches
 * its views in MyViewHolder, and onBindViewHolder fills a cached row with the title, colour and
 * icon of the entry at that position. The count is read from the live list, so appended entries
 * appear once VitaminsActivity notifies.
 */
package com.lorvatra;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class vitamineAdapter extends RecyclerView.Adapter<vitamineAdapter.MyViewHolder>
{
    private List<vitamine> mVitamineList;


    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        public TextView mVitamineTitleTextView;
        public ImageView mIconImageView;
        public CardView mCardView ;
        public LinearLayout mLinearLayout;


        public MyViewHolder(View view)
        {
            super(view);
            mVitamineTitleTextView = view.findViewById(R.id.vitamineTitleTextView);
            mIconImageView = view.findViewById(R.id.vitamineIconImageView);
            mCardView = view.findViewById(R.id.vitamineCardView);
            mLinearLayout = view.findViewById(R.id.linearLayout);
        }
    }
    public vitamineAdapter(List<vitamine> mVitamineList)
    {
        // Keeps the caller's list, not a copy, so later additions to it are seen here.
        this.mVitamineList = mVitamineList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vitamine_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        vitamine current = mVitamineList.get(position);
        holder.mVitamineTitleTextView.setText(current.getmTitle());
        // parseColor throws on a colour string it can't read, which fails the bind for that row.
        holder.mLinearLayout.setBackgroundColor(Color.parseColor(current.getmBackgColor()));
        // Picasso drops the previous load for a recycled ImageView, so a reused row shows only the
        // icon for its new position.
        Picasso.get().load(current.getmIconUrl()).into(holder.mIconImageView);

    }


    @Override
    public int getItemCount()
    {
        return mVitamineList.size();
    }
}
