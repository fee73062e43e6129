/*
 * Lists ShopCategory entries as RecyclerView rows, each with a Malayalam name and a circular
 * picture loaded by Picasso, and opens a ShopsFragment for the tapped category. onCreateViewHolder
 * inflates a row into an ItemHolder. onBindViewHolder fills it from mDataSet, sets edge padding
 * and installs a click handler that replaces the content of R.id.flContent and pushes the change
 * on the back stack. The Context given to the constructor is used for image loading and must also
 * be an Activity, since the handler casts it to get the fragment manager.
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
import com.zensalia.thalayatukar.fragments.ShopsFragment;
import com.zensalia.thalayatukar.models.ShopCategory;
import com.zensalia.thalayatukar.utils.Functions;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShopCategoryAdapter extends RecyclerView.Adapter<ShopCategoryAdapter.ViewHolder> {

    /**
     * There is a single view type, and the ItemHolder cast in onBindViewHolder depends on it.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_shop_category, parent, false);
        holder = new ItemHolder(itemView);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShopCategory item = mDataSet.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;

        // Reused holders get their padding reset on every bind: top padding for the first row,
        // bottom padding for the last, none for the others. With one category, only the top is
        // set.
        if (position == 0) {
            itemHolder.llItem.setPadding(0, Functions.getDpValue(ct, 6), 0, 0);
        } else {
            if (position == mDataSet.size() - 1)
                itemHolder.llItem.setPadding(0, 0, 0, Functions.getDpValue(ct, 6));
            else
                itemHolder.llItem.setPadding(0, 0, 0, 0);
        }

        itemHolder.tvName.setText(item.getNameMalayalam());
        // Picasso shows the shop placeholder until the file named by item.getImage() loads from
        // the category upload folder into the circular view.
        Picasso.with(ct).load("http://uploads.example/Thalayatukar/AdminPanel/assets/uploads/shop_category/" + item.getImage()).placeholder(R.drawable.place_holder_shop).into(itemHolder.ivItem);

        // The handler captures this bind's item, so a recycled row navigates to the category it
        // now shows.
        itemHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new ShopsFragment();
                // If ct is not an Activity, this cast throws ClassCastException.
                FragmentManager fragmentManager = ((Activity)ct).getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.flContent, fragment, "result_frag");

                Bundle bundle = new Bundle();
                bundle.putString("categoryId", item.getId());
                // Unlike the row text, which is set without a suffix, the name passed on has a
                // single space appended.
                bundle.putString("categoryName", item.getNameMalayalam() + " ");
                fragment.setArguments(bundle);

                // Arguments are set before commit, so ShopsFragment can read them when it is
                // created.
                fragmentTransaction.commit();
            }
        });
    }

    public class ItemHolder extends ViewHolder {
        TextView tvName;
        CircularImageView ivItem;
        LinearLayout llItem;

        public ItemHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            ivItem = (CircularImageView) itemView.findViewById(R.id.ivItem);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        }
    }

    Context ct;
    ArrayList<ShopCategory> mDataSet;

    public ShopCategoryAdapter(Context ct, ArrayList<ShopCategory> mDataSet) {
        this.mDataSet = mDataSet;
        this.ct = ct;
    }

    /**
     * A null list is counted as 0 rows.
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
