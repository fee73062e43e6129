/*
 * Feeds a RecyclerView with one row per Feedback from the list given to the constructor.
 * onCreateViewHolder inflates list_item_feedback into an ItemHolder. onBindViewHolder writes the
 * message and a user line whose text and colour depend on the user id. Rows have no tap handling,
 * and every row is of view type 0.
 */
package com.zensalia.thalayatukar.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.models.Feedback;
import com.zensalia.thalayatukar.utils.Functions;

import java.util.ArrayList;

public class FeedbacksAdapter extends RecyclerView.Adapter<FeedbacksAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied; null is reported as zero rows by getItemCount.
     */
    ArrayList<Feedback> mDataSet;
    Context ct;

    public FeedbacksAdapter(Context ctx, ArrayList<Feedback> myDataSet) {
        this.mDataSet = myDataSet;
        ct = ctx;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_feedback, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Feedback feedback = mDataSet.get(position);
        // Holds because onCreateViewHolder returns nothing but ItemHolder.
        ItemHolder itemHolder = (ItemHolder) holder;

        // The first row gets top padding and the last gets bottom padding. A single row only gets
        // top padding because position 0 is tested first. Every branch resets all sides for
        // recycled holders.
        if (position == 0) {
            itemHolder.llItem.setPadding(0, Functions.getDpValue(ct, 6), 0, 0);
        } else if (position == (mDataSet.size()-1)) {
            itemHolder.llItem.setPadding(0, 0,0, Functions.getDpValue(ct, 6));
        } else {
            itemHolder.llItem.setPadding(0, 0, 0, 0);
        }

        itemHolder.tvMessage.setText(feedback.getFeedback());

        // A user id of exactly "0" shows the bare name in red. Any other id shows the name
        // followed by the converted updatedAt in parentheses, in gray. Both branches set the
        // colour because a recycled row keeps the colour it had before.
        if(feedback.getUserId().equals("0")) {
            itemHolder.tvUser.setText(feedback.getName());
            itemHolder.tvUser.setTextColor(Color.RED);
        }
        else {
            itemHolder.tvUser.setText(feedback.getName() + " (" + Functions.convertToNormalDate(feedback.getUpdatedAt()) + ")");
            itemHolder.tvUser.setTextColor(Color.GRAY);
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
            // size() on a null list throws, and the catch returns 0.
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
     * Looks up the message and user views and the padded layout once per inflated row.
     */
    public class ItemHolder extends ViewHolder
    {
        TextView tvMessage, tvUser;
        LinearLayout llItem;

        public ItemHolder(View itemView)
        {
            super(itemView);

            tvMessage = (TextView) itemView.findViewById(R.id.tvMessage);
            tvUser = (TextView) itemView.findViewById(R.id.tvUser);

            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        }
    }
}
