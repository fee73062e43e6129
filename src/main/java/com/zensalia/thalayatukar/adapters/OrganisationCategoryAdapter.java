/*
 * Shows organisation categories, each row with a name and an icon chosen by list position, and
 * opens an OrganisationFragment for the tapped category. The RecyclerView inflates rows through
 * onCreateViewHolder and fills them in onBindViewHolder, which also attaches the click listener.
 * On a tap, the listener replaces flContent with the new fragment, passes the category id and name
 * in a Bundle, and adds the transaction to the back stack. The Context must be an Activity for the
 * cast in the click handler.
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
import com.zensalia.thalayatukar.fragments.OrganisationFragment;
import com.zensalia.thalayatukar.models.OrganisationCategory;
import com.zensalia.thalayatukar.utils.Functions;
import com.pkmmte.view.CircularImageView;

import java.util.ArrayList;

public class OrganisationCategoryAdapter extends RecyclerView.Adapter<OrganisationCategoryAdapter.ViewHolder>{

    /**
     * Backing list, kept by the reference passed in; a null list counts as zero rows.
     */
    ArrayList<OrganisationCategory> mDataSet;
    Context ct;

    public OrganisationCategoryAdapter(Context ct, ArrayList<OrganisationCategory> dataSet) {
        mDataSet = dataSet;
        this.ct = ct;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the institution category row layout, so ItemHolder looks up the same tvName,
        // ivItem and llItem ids.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_institution_category, parent, false);
        ItemHolder vh = new ItemHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final OrganisationCategory item = mDataSet.get(position);
        // The downcast holds because onCreateViewHolder only creates ItemHolder.
        ItemHolder itemHolder = (ItemHolder) holder;
        // Extra spacing above the first and below the last item
        if (position==0){
            // With one item, only this top padding applies, since position 0 is checked first.
            itemHolder.llItem.setPadding(0, Functions.getDpValue(ct,6),0,0);
        }else if (position == mDataSet.size()-1){
            itemHolder.llItem.setPadding(0,0,0, Functions.getDpValue(ct,6));
        }else{
            // The reset clears padding that a recycled holder kept from being first or last.
            itemHolder.llItem.setPadding(0,0,0,0);
        }
        itemHolder.tvName.setText(item.getName());
        // Category icon is chosen by list position
        if(position==0){
            itemHolder.ivItem.setImageDrawable(ContextCompat.getDrawable(ct,R.drawable.org_politics));
        }else if(position==1){
            itemHolder.ivItem.setImageDrawable(ContextCompat.getDrawable(ct,R.drawable.org_rel));
        }else if(position==2){
            itemHolder.ivItem.setImageDrawable(ContextCompat.getDrawable(ct,R.drawable.org_sannadha));
        }else{
            // Positions 3 and beyond share this icon, so the icon depends on order in the list,
            // not on the item.
            itemHolder.ivItem.setImageDrawable(ContextCompat.getDrawable(ct,R.drawable.org_swayam));
        }
        itemHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new fragment is built per tap, with arguments taken from the item captured at
                // bind time.
                Fragment frag = new OrganisationFragment();
                FragmentTransaction fragmentTransaction =
                        ((Activity)ct).getFragmentManager().beginTransaction();
                // The back stack entry lets the back button return to the category list.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.flContent,frag,"result_frag");
                Bundle bundle=new Bundle();
                bundle.putString("categoryId", item.getId());
                // The name is stored with a trailing space appended.
                bundle.putString("categoryName", item.getName()+" ");
                frag.setArguments(bundle);
                // The arguments are set before commit, so the fragment has them when it is
                // created.
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        try {
            // Catching NullPointerException lets a null list report zero rows.
            return mDataSet.size();
        }catch (NullPointerException e){
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type only, since onCreateViewHolder ignores viewType.
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView){
            super(itemView);
        }
    }

    /**
     * Non-static, so each holder keeps a reference to the adapter; it looks up its three views
     * once.
     */
    public class ItemHolder extends ViewHolder{
        TextView tvName;
        CircularImageView ivItem;
        LinearLayout llItem;

        public ItemHolder(View itemView){
            super(itemView);

            tvName= (TextView) itemView.findViewById(R.id.tvName);
            ivItem = (CircularImageView) itemView.findViewById(R.id.ivItem);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        }
    }

}
