/*
 * Shows Tourism entries as RecyclerView rows with a heading and a remote picture, and opens a
 * TourismDetailFragment for the tapped entry. ItemHolder makes itself the row view's click
 * listener. The base ViewHolder's onClick passes the click and layout position to a
 * RecyclerViewItemClickListener, which onBindViewHolder replaces for each bound item. The fragment
 * change happens in R.id.flContent through the fragment manager of the constructor's Context,
 * which therefore must be an Activity.
 */
package com.zensalia.thalayatukar.adapters;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.fragments.TourismDetailFragment;
import com.zensalia.thalayatukar.interfaces.RecyclerViewItemClickListener;
import com.zensalia.thalayatukar.models.Tourism;
import com.zensalia.thalayatukar.utils.Functions;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

public class TourismAdapter extends RecyclerView.Adapter<TourismAdapter.ViewHolder> {

    /**
     * There is a single view type; the ItemHolder cast in onBindViewHolder relies on
     * onCreateViewHolder building only ItemHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tourism, parent, false);
        holder = new ItemHolder(itemView);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Tourism item = mDataSet.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;

        // Reused holders get fresh padding on every bind. With 5 entries, row 0 has top padding,
        // rows 1 to 3 none and row 4 bottom padding; one entry gets only the top.
        if (position == 0) {
            itemHolder.llItem.setPadding(0, Functions.getDpValue(ct, 6), 0, 0);
        } else {
            if (position == mDataSet.size() - 1)
                itemHolder.llItem.setPadding(0, 0, 0, Functions.getDpValue(ct, 6));
            else
                itemHolder.llItem.setPadding(0, 0, 0, 0);
        }

        itemHolder.tvHead.setText(item.getHead());
        // Ion displays the tourism placeholder until the image named by item.getImage() arrives
        // from the tourism upload folder.
        Ion.with(itemHolder.ivItem).placeholder(R.drawable.place_holder_tourism).load("http://uploads.example/Thalayatukar/AdminPanel/assets/uploads/tourism/" + item.getImage());

        // A new listener replaces the previous one on every bind, so a recycled holder opens the
        // entry it now shows. It reads the captured item, not the position argument.
        itemHolder.setClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View v, int position, boolean isLongClick) {
                Fragment fragment = new TourismDetailFragment();
                // The cast throws ClassCastException unless ct is an Activity.
                FragmentManager fragmentManager = ((Activity) ct).getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Putting this on the back stack lets Back return to the tourism list.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.flContent, fragment, "result_frag");

                Bundle bundle = new Bundle();
                bundle.putString("head", item.getHead());
                bundle.putString("body", item.getBody());
                // Only the image file name is passed; the detail fragment gets no base URL.
                bundle.putString("image", item.getImage());
                fragment.setArguments(bundle);

                // The arguments are already attached when the transaction commits, so the fragment
                // sees them on creation.
                fragmentTransaction.commit();
            }
        });
    }

    public class ItemHolder extends ViewHolder {
        TextView tvHead;
        ImageView ivItem;
        LinearLayout llItem;


        public ItemHolder(View itemView) {
            super(itemView);
            tvHead = (TextView) itemView.findViewById(R.id.tvHead);
            ivItem = (ImageView) itemView.findViewById(R.id.ivItem);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
            // Row clicks reach ViewHolder.onClick, which forwards them to the listener set in
            // onBindViewHolder.
            itemView.setOnClickListener(this);
        }
    }

    Context ct;
    ArrayList<Tourism> mDataSet;

    public TourismAdapter(Context ct, ArrayList<Tourism> mDataSet) {
        this.mDataSet = mDataSet;
        this.ct = ct;
    }

    @Override
    public int getItemCount() {
        try {
            return mDataSet.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Replaced by setClickListener on each bind and called directly by onClick.
         */
        private RecyclerViewItemClickListener clickListener;

        public void setClickListener(RecyclerViewItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {
            // The layout position passed here is where the row currently sits in the list.
            clickListener.onClick(v, getLayoutPosition(), false);
        }
    }
}
