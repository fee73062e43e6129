/*
 * Binds a list of Politician records to RecyclerView rows showing the Malayalam name, the position
 * and up to two phone numbers. onCreateViewHolder inflates each row and wraps it in an ItemHolder
 * that looks up its child views once. onBindViewHolder then fills that holder from mDataSet and
 * attaches tap handlers that open the phone dialer. The Context and list given to the constructor
 * are kept as fields and read on every bind and click.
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
import com.zensalia.thalayatukar.models.Politician;
import com.zensalia.thalayatukar.utils.Functions;

import java.util.ArrayList;

public class PoliticianAdapter extends RecyclerView.Adapter<PoliticianAdapter.ViewHolder> {

    /**
     * There is a single view type, so onCreateViewHolder can ignore viewType and every holder it
     * makes is an ItemHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_politician, parent, false);
        holder = new ItemHolder(itemView);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Politician item = mDataSet.get(position);
        // The cast holds because onCreateViewHolder only ever builds ItemHolder instances.
        ItemHolder itemHolder = (ItemHolder) holder;

        // Holders are recycled, so every branch sets the padding to clear values left by an
        // earlier row. For 3 items, row 0 gets top padding, row 1 none and row 2 bottom padding. A
        // one-item list takes only the first branch and gets no bottom padding.
        if (position == 0) {
            itemHolder.llItem.setPadding(0, Functions.getDpValue(ct, 6), 0, 0);
        } else {
            if (position == mDataSet.size() - 1)
                itemHolder.llItem.setPadding(0, 0, 0, Functions.getDpValue(ct, 6));
            else
                itemHolder.llItem.setPadding(0, 0, 0, 0);
        }

        itemHolder.tvName.setText(item.getNameMalayalam());
        itemHolder.tvPosition.setText(item.getPosition());
        itemHolder.tvPhone1.setText(item.getPhone1());
        itemHolder.tvPhone2.setText(item.getPhone2());

        // The listener captures this bind's item and is replaced on every bind, so a recycled row
        // dials the record it now shows. Numbers of 2 characters or fewer are ignored.
        itemHolder.llCall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item.getPhone1().length() > 2) {
                    Intent mIntent = new Intent(Intent.ACTION_DIAL);
                    // NEW_TASK lets startActivity work when ct is not an Activity context.
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.setData(Uri.parse("tel:" + item.getPhone1()));
                    ct.startActivity(mIntent);
                }
            }
        });

        itemHolder.llCall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item.getPhone2().length() > 2) {
                    Intent mIntent = new Intent(Intent.ACTION_DIAL);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.setData(Uri.parse("tel:" + item.getPhone2()));
                    ct.startActivity(mIntent);
                }
            }
        });

        // This uses the same 3-character threshold as the second call handler, so the second phone
        // row is visible only when tapping it would dial.
        if (item.getPhone2().length() < 3)
            itemHolder.llPhone2.setVisibility(View.GONE);
        else
            itemHolder.llPhone2.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the row's child views, found by id once per inflated view so that each bind can reuse
     * them.
     */
    public class ItemHolder extends ViewHolder {
        TextView tvName, tvPosition, tvPhone1, tvPhone2;
        LinearLayout llCall1, llCall2, llItem, llPhone2;

        public ItemHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPosition = (TextView) itemView.findViewById(R.id.tvPosition);
            tvPhone1 = (TextView) itemView.findViewById(R.id.tvPhone1);
            tvPhone2 = (TextView) itemView.findViewById(R.id.tvPhone2);
            llCall1 = (LinearLayout) itemView.findViewById(R.id.llCall1);
            llCall2 = (LinearLayout) itemView.findViewById(R.id.llCall2);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
            llPhone2 = (LinearLayout) itemView.findViewById(R.id.llPhone2);
        }
    }

    Context ct;
    ArrayList<Politician> mDataSet;

    public PoliticianAdapter(Context ct, ArrayList<Politician> mDataSet) {
        this.mDataSet = mDataSet;
        this.ct = ct;
    }

    /**
     * A null mDataSet yields 0 rows rather than an exception.
     */
    @Override
    public int getItemCount() {
        try {
            return mDataSet.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * Base holder type named in the adapter's generic parameter; ItemHolder adds the row's views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
