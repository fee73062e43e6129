/*
 * Lists vehicle categories; tapping one swaps the screen to a VehiclesFragment for that category.
 * Each row is an ItemHolder built from one layout, and onBindViewHolder sets the edge padding, the
 * name, an icon chosen by row position and a click listener. The click replaces whatever is in
 * flContent with a new VehiclesFragment, passing the category id and name as arguments, and adds
 * the change to the back stack. The Context must be an Activity, because the click casts it to
 * reach the fragment manager.
 */
package com.zensalia.thalayatukar.adapters;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.fragments.VehiclesFragment;
import com.zensalia.thalayatukar.models.VehicleCategory;
import com.zensalia.thalayatukar.utils.Functions;
import com.pkmmte.view.CircularImageView;

import java.util.ArrayList;

public class VehicleCategoryAdapter extends RecyclerView.Adapter<VehicleCategoryAdapter.ViewHolder> {


    ArrayList<VehicleCategory> mDataSet;
    Context ct;

    public VehicleCategoryAdapter(Context c, ArrayList<VehicleCategory> data) {
        mDataSet = data;
        ct = c;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vehicle_category, parent, false);
        return new ItemHolder(v1);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {

            final VehicleCategory item = mDataSet.get(pos);
            ItemHolder itemHolder = (ItemHolder) holder;

            // Recycled rows need every branch to set all four padding sides: top padding on the
            // first row, bottom padding on the last, zero otherwise. A single row gets only top
            // padding.
            if (pos == 0) {
                itemHolder.llItem.setPadding(0, Functions.getDpValue(ct, 6), 0, 0);
            } else if (pos == mDataSet.size() - 1) {
                itemHolder.llItem.setPadding(0, 0, 0, Functions.getDpValue(ct, 6));
            } else {
                itemHolder.llItem.setPadding(0, 0, 0, 0);
            }
            itemHolder.tvName.setText(item.getName());
            // The icon depends on position, not on the item. Rows 0, 1 and 2 get their own
            // drawables, and every later row gets vehicle_rent.
            if(pos == 0){
                itemHolder.ivItem.setImageDrawable(ContextCompat.getDrawable(ct,R.drawable.vehicle_auto));
            }else if(pos == 1){
                itemHolder.ivItem.setImageDrawable(ContextCompat.getDrawable(ct,R.drawable.vehicle_taxi));
            }else if(pos == 2){
                itemHolder.ivItem.setImageDrawable(ContextCompat.getDrawable(ct,R.drawable.vehicle_goods));
            }else {
                itemHolder.ivItem.setImageDrawable(ContextCompat.getDrawable(ct,R.drawable.vehicle_rent));
            }
            itemHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh fragment is made on every tap. Its arguments bundle is attached
                    // before commit, so the fragment can read categoryId and categoryName once it
                    // is created.
                    Fragment fragment = new VehiclesFragment();
                    FragmentTransaction transaction = ((Activity) ct).getFragmentManager()
                            .beginTransaction();
                    // With the replace on the back stack, Back reverses it and shows this list
                    // again.
                    transaction.addToBackStack(null);
                    // The result_frag tag lets the shown fragment be found again by tag through
                    // the fragment manager.
                    transaction.replace(R.id.flContent, fragment, "result_frag");
                    Bundle bundle = new Bundle();
                    bundle.putString("categoryId", item.getId());
                    // The name is passed with a trailing space appended.
                    bundle.putString("categoryName", item.getName()+" ");
                    fragment.setArguments(bundle);
                    transaction.commit();
                }
            });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list is caught and counted as zero rows.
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
     * Holds the row's name, its round icon, and the container that takes both the padding and the
     * clicks.
     */
    public class ItemHolder extends ViewHolder {

        TextView tvName;
        CircularImageView ivItem;
        LinearLayout llItem;

        public ItemHolder(View v) {
            super(v);
            tvName = (TextView) v.findViewById(R.id.tvName);
            ivItem = (CircularImageView) v.findViewById(R.id.ivItem);
            llItem = (LinearLayout) v.findViewById(R.id.llItem);
        }
    }

}
