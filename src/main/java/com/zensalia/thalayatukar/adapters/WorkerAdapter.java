/*
 * Lists workers with name, place and phone; tapping a row's call area opens the phone dialer with
 * that worker's number. Every row uses one layout held in an ItemHolder. onBindViewHolder fills in
 * the text, sets the edge padding and attaches a dial listener that captures the row's item. The
 * constructor's list and Context are kept by reference; the Context supplies the padding value and
 * starts the dialer.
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
import com.zensalia.thalayatukar.models.Worker;
import com.zensalia.thalayatukar.utils.Functions;

import java.util.ArrayList;

public class WorkerAdapter extends RecyclerView.Adapter<WorkerAdapter.ViewHolder> {


    ArrayList<Worker> mDataSet;
    Context ct;

    public WorkerAdapter(Context c, ArrayList<Worker> data) {
        mDataSet = data;
        ct = c;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_worker, parent, false);
        return new ItemHolder(v1);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {

            final Worker item = mDataSet.get(pos);
            ItemHolder itemHolder = (ItemHolder) holder;

            // All padding is set in every branch because holders are reused across positions: top
            // padding only on the first row, bottom only on the last, none elsewhere. With a
            // single row, only the top padding applies.
            if (pos == 0) {
                itemHolder.llItem.setPadding(0, Functions.getDpValue(ct, 6), 0, 0);
            } else if (pos == mDataSet.size() - 1) {
                itemHolder.llItem.setPadding(0, 0, 0, Functions.getDpValue(ct, 6));
            } else {
                itemHolder.llItem.setPadding(0, 0, 0, 0);
            }
            itemHolder.tvName.setText(item.getNameMalayalam());
            itemHolder.tvPlace.setText(item.getPlace());
            itemHolder.tvPhone.setText(item.getPhone());
            // The listener is set on every bind, so it dials the item now at this position, not
            // one bound before recycling.
            itemHolder.llCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Numbers of two characters or fewer are ignored. ACTION_DIAL only pre-fills
                    // the number, and the new-task flag lets startActivity run from a Context that
                    // is not an Activity.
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
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Catching the null case makes a missing list show as empty.
        try {
            return mDataSet.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * llCall receives the dial listener and llItem the edge padding.
     */
    public class ItemHolder extends ViewHolder {
        TextView tvName,tvPlace,tvPhone;
        LinearLayout llCall,llItem;

        public ItemHolder(View v) {
            super(v);
            tvName = (TextView) v.findViewById(R.id.tvName);
            tvPlace = (TextView) v.findViewById(R.id.tvPlace);
            tvPhone = (TextView) v.findViewById(R.id.tvPhone);
            llCall = (LinearLayout) v.findViewById(R.id.llCall);
            llItem = (LinearLayout) v.findViewById(R.id.llItem);
        }
    }

}
