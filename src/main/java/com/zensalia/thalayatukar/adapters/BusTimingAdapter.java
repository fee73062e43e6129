/*
 * Feeds a RecyclerView with one row per BusTiming from the list given to the constructor.
 * onCreateViewHolder inflates list_item_bus_time into an ItemHolder that finds its views once.
 * onBindViewHolder then fills a recycled holder with the bus name, the from and to stations, their
 * times and an optional via line. The times pass through Functions.convertTime and are then
 * upper-cased for am/pm. There is a single view type, 0, so every holder is an ItemHolder.
 */
package com.zensalia.thalayatukar.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.models.BusTiming;
import com.zensalia.thalayatukar.utils.Functions;

import java.util.ArrayList;

public class BusTimingAdapter extends RecyclerView.Adapter<BusTimingAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; a null list is tolerated by getItemCount.
     */
    ArrayList<BusTiming> mDataSet;
    /**
     * Only used to compute the edge padding.
     */
    Context ct;

    public BusTimingAdapter(Context ctx, ArrayList<BusTiming> myDataSet) {
        this.mDataSet = myDataSet;
        ct = ctx;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bus_time, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BusTiming item = mDataSet.get(position);
        // Safe only because onCreateViewHolder always returns an ItemHolder.
        ItemHolder itemHolder = (ItemHolder) holder;

        // Position 0 gets top padding and the last position gets bottom padding. A single-row list
        // matches the first test, so it gets top padding only. All four sides are set in every
        // branch because recycled holders keep their previous padding.
        if (position == 0) {
            itemHolder.llItem.setPadding(0, Functions.getDpValue(ct, 6), 0, 0);
        } else if (position == (mDataSet.size()-1)) {
            itemHolder.llItem.setPadding(0, 0,0, Functions.getDpValue(ct, 6));
        } else {
            itemHolder.llItem.setPadding(0, 0, 0, 0);
        }

        itemHolder.tvName.setText(item.getBusName());

        itemHolder.tvFromName.setText(item.getFromStation());
        // Whatever convertTime returns has every "am" replaced by "AM" and every "pm" by "PM". For
        // example, a result of "9:30 pm" shows as "9:30 PM". The to time below goes through the
        // same steps.
        itemHolder.tvFromTime.setText(Functions.convertTime(item.getFromTime()).replace("am", "AM").replace("pm", "PM"));

        itemHolder.tvToName.setText(item.getToStation());
        itemHolder.tvToTime.setText(Functions.convertTime(item.getToTime()).replace("am", "AM").replace("pm", "PM"));

        // An empty or blank via hides the whole via row. Otherwise the trimmed text is wrapped in
        // parentheses, so " A " shows as "(A)". Both branches set visibility because recycled rows
        // keep their old state.
        if(item.getVia().trim().length() > 0) {
            itemHolder.tvVia.setText("(" + item.getVia().trim() + ")");
            itemHolder.llVia.setVisibility(View.VISIBLE);
        }
        else {
            itemHolder.llVia.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        //Here it is possible to define different view types which can be used in #onCreateViewHolder. Let's start from simple view type
        return 0;
    }

    @Override
    public int getItemCount() {
        try {
            // If the list is null, size() throws and the catch reports zero rows.
            return mDataSet.size();
        } catch (NullPointerException exc) {
            return 0;
        }
    }

    /**
     * The base holder type that the adapter is declared with. Rows are actually created as its
     * subclass ItemHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Finds all six text views and both layouts once per inflated row. The via row's visibility is
     * then toggled on each bind.
     */
    public class ItemHolder extends ViewHolder
    {
        TextView tvName, tvFromName, tvFromTime, tvToName, tvToTime, tvVia;
        LinearLayout llItem, llVia;

        public ItemHolder(View itemView)
        {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvFromName = (TextView) itemView.findViewById(R.id.tvFromName);
            tvFromTime = (TextView) itemView.findViewById(R.id.tvFromTime);
            tvToName = (TextView) itemView.findViewById(R.id.tvToName);
            tvToTime = (TextView) itemView.findViewById(R.id.tvToTime);
            tvVia = (TextView) itemView.findViewById(R.id.tvVia);

            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
            llVia = (LinearLayout) itemView.findViewById(R.id.llVia);
        }
    }
}
