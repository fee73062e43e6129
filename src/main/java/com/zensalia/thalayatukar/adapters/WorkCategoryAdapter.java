/*
 * Lists work categories, each with a Malayalam name and an image loaded over the network; tapping
 * one shows a WorkersFragment for that category. onBindViewHolder sets the edge padding and the
 * name, starts the image load, and sets a click listener. That listener replaces flContent with
 * the new fragment, passes the category id and name as arguments, and adds the change to the back
 * stack. The Context given to the constructor must be an Activity, since the click casts it to get
 * the fragment manager.
 */
package com.zensalia.thalayatukar.adapters;

import android.app.Activity;
import android.app.Fragment;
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
import com.zensalia.thalayatukar.fragments.WorkersFragment;
import com.zensalia.thalayatukar.models.WorkCategory;
import com.zensalia.thalayatukar.utils.Functions;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WorkCategoryAdapter extends RecyclerView.Adapter<WorkCategoryAdapter.ViewHolder> {


    ArrayList<WorkCategory> mDataSet;
    Context ct;

    public WorkCategoryAdapter(Context c, ArrayList<WorkCategory> data) {
        mDataSet = data;
        ct = c;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_work_category, parent, false);
        return new ItemHolder(v1);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {

            final WorkCategory item = mDataSet.get(pos);
            ItemHolder itemHolder = (ItemHolder) holder;

            // Every branch sets all the padding because rows are recycled: the first row gets top
            // padding, the last row gets bottom padding, and the rest get zero.
            if (pos == 0) {
                itemHolder.llItem.setPadding(0, Functions.getDpValue(ct, 6), 0, 0);
            } else if (pos == mDataSet.size() - 1) {
                itemHolder.llItem.setPadding(0, 0, 0, Functions.getDpValue(ct, 6));
            } else {
                itemHolder.llItem.setPadding(0, 0, 0, 0);
            }
            itemHolder.tvName.setText(item.getNameMalayalam());
            // Picasso loads the file named by getImage() from a fixed upload folder URL and shows
            // place_holder_workers while it waits. Loading into an ImageView cancels any earlier
            // request for that view, so a recycled row does not end up with a stale image.
            Picasso.with(ct).load("http://admin-server.example/Thalayatukar/AdminPanel/assets/uploads/work_category/" + item.getImage()).placeholder(R.drawable.place_holder_workers).into(itemHolder.ivItem);

            itemHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The arguments are set on the fragment before commit, so WorkersFragment can
                    // read categoryId and categoryName when it is created. addToBackStack lets
                    // Back return to this list.
                    Fragment fragment = new WorkersFragment();
                    FragmentTransaction transaction = ((Activity) ct).getFragmentManager()
                            .beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.flContent, fragment, "result_frag");
                    Bundle bundle = new Bundle();
                    bundle.putString("categoryId", item.getId());
                    // The name is passed with a trailing space appended.
                    bundle.putString("categoryName", item.getNameMalayalam()+" ");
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
        // A null list is caught and gives zero rows.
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
     * Finds the name, the round image and the row container once per holder.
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
