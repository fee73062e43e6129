/*
 * Shows institution categories in a RecyclerView, each row with a name and an icon picked by list
 * position, and opens an InstitutionFragment for the tapped category. The RecyclerView calls
 * onCreateViewHolder to inflate a row and wrap it in an ItemHolder, then onBindViewHolder to fill
 * that row from mDataSet and attach its click listener. The click replaces the content of
 * flContent with a new fragment, passes the category id and name in a Bundle, and adds the
 * transaction to the back stack. The Context must be an Activity for the cast in the click handler
 * to succeed.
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
import com.zensalia.thalayatukar.fragments.InstitutionFragment;
import com.zensalia.thalayatukar.models.InstitutionCategory;
import com.zensalia.thalayatukar.utils.Functions;
import com.pkmmte.view.CircularImageView;

import java.util.ArrayList;

public class InstitutionCategoryAdapter extends RecyclerView.Adapter<InstitutionCategoryAdapter.ViewHolder>{

    /**
     * Backing list, kept by the same reference the caller passed in; null is tolerated only by
     * getItemCount.
     */
    ArrayList<InstitutionCategory> mDataSet;
    /**
     * Used for dp conversion, drawable lookup and, cast to Activity, for fragment transactions.
     */
    Context ct;

    public InstitutionCategoryAdapter(Context ct, ArrayList<InstitutionCategory> dataSet) {
        mDataSet = dataSet;
        this.ct = ct;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself, and a
        // view that already has a parent cannot be added again.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_institution_category, parent, false);
        ItemHolder vh = new ItemHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final InstitutionCategory item = mDataSet.get(position);
        // The downcast holds because onCreateViewHolder only ever creates ItemHolder.
        ItemHolder itemHolder = (ItemHolder) holder;
        // Extra spacing above the first and below the last item
        if (position==0){
            // With a single item, position 0 is also the last, but this branch wins, so only the
            // top 6 dp is applied.
            itemHolder.llItem.setPadding(0,Functions.getDpValue(ct,6),0,0);
        }else if (position == mDataSet.size()-1){
            itemHolder.llItem.setPadding(0,0,0,Functions.getDpValue(ct,6));
        }else{
            // The reset is needed because a recycled holder keeps the padding it had at its
            // earlier position.
            itemHolder.llItem.setPadding(0,0,0,0);
        }
        itemHolder.tvName.setText(item.getName());
        // Category icon is chosen by list position
        if(position==0){
            itemHolder.ivItem.setImageDrawable(ContextCompat.getDrawable(ct,R.drawable.insti_edu));
        }else if(position==1){
            itemHolder.ivItem.setImageDrawable(ContextCompat.getDrawable(ct,R.drawable.insti_gov));
        }else if(position==2){
            itemHolder.ivItem.setImageDrawable(ContextCompat.getDrawable(ct,R.drawable.insti_rel));
        }else if(position==3){
            itemHolder.ivItem.setImageDrawable(ContextCompat.getDrawable(ct,R.drawable.insti_bank));
        }else{
            // Positions 4 and beyond all share this icon, so the icon follows list order, not any
            // field of the item.
            itemHolder.ivItem.setImageDrawable(ContextCompat.getDrawable(ct,R.drawable.insti_factory));
        }
        itemHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new fragment is built on each tap; the item captured at bind time supplies its
                // arguments.
                Fragment frag = new InstitutionFragment();
                FragmentTransaction fragmentTransaction =
                        ((Activity)ct).getFragmentManager().beginTransaction();
                // The back stack entry lets the back button bring the category list back.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.flContent,frag,"result_frag");
                Bundle bundle=new Bundle();
                bundle.putString("categoryId", item.getId());
                // The name is stored with a trailing space appended.
                bundle.putString("categoryName", item.getName()+" ");
                frag.setArguments(bundle);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list makes size() throw NullPointerException, which is caught so the adapter
        // reports zero rows.
        try {
            return mDataSet.size();
        }catch (NullPointerException e) {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type only, which matches onCreateViewHolder ignoring viewType.
        return 0;
    }

    /**
     * Base holder with no views of its own; the adapter's generic type is declared on it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the three row views once, so binding does not call findViewById again.
     */
    public class ItemHolder extends ViewHolder {
        TextView tvName;
        CircularImageView ivItem;
        LinearLayout llItem;

        public ItemHolder(View itemView) {
            super(itemView);
            tvName= (TextView) itemView.findViewById(R.id.tvName);
            ivItem = (CircularImageView) itemView.findViewById(R.id.ivItem);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        }
    }

}
