/*
 * Shows a list of train timings in a RecyclerView, one row per TrainTiming in list order.
 * onCreateViewHolder inflates a single row layout into an ItemHolder, which looks up its views
 * once. onBindViewHolder then fills those views from the item at the given position. The list and
 * Context passed to the constructor are kept by reference and read on every bind; the Context is
 * used only to work out the edge padding.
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
import com.zensalia.thalayatukar.models.TrainTiming;
import com.zensalia.thalayatukar.utils.Functions;

import java.util.ArrayList;

public class TrainTimingAdapter extends RecyclerView.Adapter<TrainTimingAdapter.ViewHolder> {


    /**
     * Kept by reference, so changes to the caller's list show up on the next bind; a null list is
     * reported as zero rows by getItemCount.
     */
    ArrayList<TrainTiming> mDataSet;
    Context ct;

    public TrainTimingAdapter(Context c, ArrayList<TrainTiming> data) {
        mDataSet = data;
        ct = c;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_train_time, parent, false);
            return new ItemHolder(v1);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {

            final TrainTiming trainTiming = mDataSet.get(pos);
            ItemHolder itemHolder = (ItemHolder) holder;

            // Rows are recycled, so every branch sets all four padding sides. The first row gets
            // top padding, the last row gets bottom padding, and middle rows reset to zero so a
            // reused holder drops padding left from an earlier position. With a single item,
            // position 0 matches first, so it gets only top padding.
            if (pos == 0) {
                itemHolder.llItem.setPadding(0, Functions.getDpValue(ct, 6), 0, 0);
            } else if (pos == mDataSet.size() - 1) {
                itemHolder.llItem.setPadding(0, 0, 0, Functions.getDpValue(ct, 6));
            } else {
                itemHolder.llItem.setPadding(0, 0, 0, 0);
            }
            itemHolder.tvName.setText(trainTiming.getTrainName());
            itemHolder.tvFromName.setText(trainTiming.getFromStation());
            itemHolder.tvToName.setText(trainTiming.getToStation());
            itemHolder.tvVia.setText(trainTiming.getVia());
            // Spaces are stripped before conversion, so an arrival stored as "10 : 30" reaches
            // Functions.convertTime as "10:30"; departure below is handled the same way.
            itemHolder.tvArrivalTime.setText(Functions.convertTime(trainTiming.getArrival().replace(" ", "")));
            itemHolder.tvDepartureTime.setText(Functions.convertTime(trainTiming.getDeparture().replace(" ", "")));
            itemHolder.tvRunsOn.setText(trainTiming.getRunsOn());
            itemHolder.tvClasses.setText(trainTiming.getClasses());

    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, so onCreateViewHolder ignores viewType.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list throws on size(); catching it yields an empty list instead of a crash.
        try {
            return mDataSet.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * Base holder type the adapter is declared with; onBindViewHolder casts it to ItemHolder,
     * which carries the views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Non-static, so it belongs to an adapter instance; it finds each view once at creation so
     * binding does no lookups.
     */
    public class ItemHolder extends ViewHolder {
        TextView tvName,tvFromName,tvToName,tvVia;
        TextView tvArrivalTime,tvDepartureTime,tvRunsOn,tvClasses;
        LinearLayout llItem;

        public ItemHolder(View v) {
            super(v);
            tvName = (TextView) v.findViewById(R.id.tvName);
            tvFromName = (TextView) v.findViewById(R.id.tvFromName);
            tvToName = (TextView) v.findViewById(R.id.tvToName);
            tvVia = (TextView) v.findViewById(R.id.tvVia);
            tvArrivalTime = (TextView) v.findViewById(R.id.tvArrivalTime);
            tvDepartureTime = (TextView) v.findViewById(R.id.tvDepartureTime);
            tvRunsOn = (TextView) v.findViewById(R.id.tvRunsOn);
            tvClasses = (TextView) v.findViewById(R.id.tvClasses);
            llItem = (LinearLayout) v.findViewById(R.id.llItem);
        }
    }
}
