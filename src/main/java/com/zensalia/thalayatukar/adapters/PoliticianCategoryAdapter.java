/*
 * Shows PoliticianCategory names as RecyclerView rows and turns a tap on a row into navigation to
 * a PoliticiansFragment for that category. Each row is inflated into an ItemHolder and bound from
 * mDataSet with edge padding and the name. It is also given a click listener that swaps the
 * fragment in the R.id.flContent container and passes the category id and name as arguments. The
 * stored Context must be an Activity, because the click handler casts it to reach the fragment
 * manager.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.fragments.PoliticiansFragment;
import com.zensalia.thalayatukar.models.PoliticianCategory;
import com.zensalia.thalayatukar.utils.Functions;

import java.util.ArrayList;

public class PoliticianCategoryAdapter extends RecyclerView.Adapter<PoliticianCategoryAdapter.ViewHolder> {

    /**
     * There is a single view type, so every holder is an ItemHolder and the cast in
     * onBindViewHolder holds.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_politician_category, parent, false);
        holder = new ItemHolder(itemView);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PoliticianCategory item = mDataSet.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;

        // Recycled holders need their padding reset on every bind. Only the first row gets top
        // padding and only the last row gets bottom padding; a one-row list gets just the top.
        if (position == 0) {
            itemHolder.llItem.setPadding(0, Functions.getDpValue(ct, 6), 0, 0);
        } else {
            if (position == mDataSet.size() - 1)
                itemHolder.llItem.setPadding(0, 0, 0, Functions.getDpValue(ct, 6));
            else
                itemHolder.llItem.setPadding(0, 0, 0, 0);
        }

        itemHolder.tvName.setText(item.getName());

        // The listener captures this bind's item, so a recycled row opens the category it
        // currently shows.
        itemHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new PoliticiansFragment();
                // This throws ClassCastException if the adapter was built with a Context that is
                // not an Activity.
                FragmentManager fragmentManager = ((Activity) ct).getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // With the transaction on the back stack, Back returns to this category list.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.flContent, fragment, "result_frag");

                Bundle bundle = new Bundle();
                bundle.putString("categoryId", item.getId());
                // The name is passed on with a single space appended.
                bundle.putString("categoryName", item.getName() + " ");
                // Arguments are attached before commit, so they are in place before the fragment
                // is created and reads them.
                fragment.setArguments(bundle);

                fragmentTransaction.commit();
            }
        });
    }

    public class ItemHolder extends ViewHolder {
        TextView tvName;
        LinearLayout llItem;

        public ItemHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        }
    }

    Context ct;
    ArrayList<PoliticianCategory> mDataSet;

    public PoliticianCategoryAdapter(Context ct, ArrayList<PoliticianCategory> mDataSet) {
        this.mDataSet = mDataSet;
        this.ct = ct;
    }

    /**
     * A null mDataSet gives 0 rows instead of an exception.
     */
    @Override
    public int getItemCount() {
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
}
