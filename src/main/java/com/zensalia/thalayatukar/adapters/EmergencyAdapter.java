/*
 * Feeds a RecyclerView with one row per Emergency from the list given to the constructor.
 * onCreateViewHolder inflates list_item_emergency into an ItemHolder that finds its views once.
 * onBindViewHolder then fills the holder for a position with padding, getNameMalayalam, place and
 * phone. It also wires the call area to open the dialer. Every position reports view type 0, so
 * the cast to ItemHolder during binding always holds.
 */
package com.zensalia.thalayatukar.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.models.Emergency;
import com.zensalia.thalayatukar.utils.Functions;

import java.util.ArrayList;

public class EmergencyAdapter extends RecyclerView.Adapter<EmergencyAdapter.ViewHolder> {
    /**
     * The same list object the caller passed, not a copy; it may be null, which getItemCount
     * reports as zero rows.
     */
    ArrayList<Emergency> mDataSet;
    /**
     * Used for the padding value and to launch the dialer.
     */
    Context ct;

    public EmergencyAdapter(Context ctx, ArrayList<Emergency> myDataSet) {
        this.mDataSet = myDataSet;
        ct = ctx;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_emergency, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Emergency item = mDataSet.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;

        // Top padding goes on position 0 only and bottom padding on the last position only. A
        // one-row list hits the first branch and gets top padding alone. All sides are set each
        // time because the holder may be a recycled row with other padding.
        if (position == 0) {
            itemHolder.llItem.setPadding(0, Functions.getDpValue(ct, 6), 0, 0);
        } else if (position == (mDataSet.size()-1)) {
            itemHolder.llItem.setPadding(0, 0,0, Functions.getDpValue(ct, 6));
        } else {
            itemHolder.llItem.setPadding(0, 0, 0, 0);
        }

        itemHolder.tvName.setText(item.getNameMalayalam());
        itemHolder.tvPlace.setText(item.getPlace());
        itemHolder.tvPhone.setText(item.getPhone());

        // A fresh listener per bind, so that a recycled row dials its current item and not a stale
        // one.
        itemHolder.llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A phone of at most two characters leaves the tap doing nothing. Otherwise
                // ACTION_DIAL shows the number in the dialer without calling it. NEW_TASK is set
                // since ct need not be an Activity.
                if (item.getPhone().length() > 2) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("tel:" + item.getPhone()));
                    ct.startActivity(intent);
                }
            }
        });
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
            // Throws on a null list; the catch turns that into an empty list.
            return mDataSet.size();
        } catch (NullPointerException exc) {
            return 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Finds its text views and layouts once per inflated row, so binding only changes content.
     */
    public class ItemHolder extends ViewHolder
    {
        TextView tvName, tvPlace, tvPhone;
        LinearLayout llCall, llItem;

        public ItemHolder(View itemView)
        {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPlace = (TextView) itemView.findViewById(R.id.tvPlace);
            tvPhone = (TextView) itemView.findViewById(R.id.tvPhone);

            llCall = (LinearLayout) itemView.findViewById(R.id.llCall);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        }
    }
}
