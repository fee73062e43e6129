/*
 * Binds Shop records to RecyclerView rows that show a Malayalam name, a phone number and a
 * remotely loaded picture. A tap on the call area opens the dialer. Each row is inflated into an
 * ItemHolder, whose child views are looked up in its constructor. onBindViewHolder fills them from
 * mDataSet, using the Context kept by the constructor for padding and for the dial intent.
 */
package com.zensalia.thalayatukar.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.models.Shop;
import com.zensalia.thalayatukar.utils.Functions;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored and every holder is an ItemHolder,
        // which the cast in onBindViewHolder relies on.
        ViewHolder holder = null;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_shop, parent, false);
        holder = new ItemHolder(itemView);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Shop item = mDataSet.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;

        // Every branch sets the padding because holders are reused. For 4 shops, row 0 gets top
        // padding, rows 1 and 2 none and row 3 bottom padding; a single shop gets only the top.
        if (position == 0) {
            itemHolder.llItem.setPadding(0, Functions.getDpValue(ct, 6), 0, 0);
        } else {
            if (position == mDataSet.size() - 1)
                itemHolder.llItem.setPadding(0, 0, 0, Functions.getDpValue(ct, 6));
            else
                itemHolder.llItem.setPadding(0, 0, 0, 0);
        }

        itemHolder.tvName.setText(item.getNameMalayalam());
        itemHolder.tvPhone.setText(item.getPhone());
        // Ion shows the shop placeholder while the file named by item.getImage() is loaded from
        // the fixed shop upload folder into the row's image.
        Ion.with(itemHolder.ivItem).placeholder(R.drawable.place_holder_shop).load("http://uploads.example/Thalayatukar/AdminPanel/assets/uploads/shop/" + item.getImage());

        itemHolder.llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A phone value of 2 characters or fewer is treated as absent, and the tap does
                // nothing.
                if(item.getPhone().length()>2){
                    Intent mIntent = new Intent(Intent.ACTION_DIAL);
                    // NEW_TASK lets startActivity succeed when ct is not an Activity context.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.setData(Uri.parse("tel:"+item.getPhone()));
                    ct.startActivity(mIntent);
                }
            }
        });
    }

    public class ItemHolder extends ViewHolder {
        TextView tvName, tvPhone;
        LinearLayout llCall, llItem;
        ImageView ivItem;

        public ItemHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPhone = (TextView) itemView.findViewById(R.id.tvPhone);
            llCall = (LinearLayout) itemView.findViewById(R.id.llCall);
            ivItem = (ImageView) itemView.findViewById(R.id.ivItem);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        }
    }

    Context ct;
    ArrayList<Shop> mDataSet;

    public ShopAdapter(Context ct, ArrayList<Shop> mDataSet) {
        this.mDataSet = mDataSet;
        this.ct = ct;
    }


    /**
     * A null mDataSet yields 0 rows rather than an exception.
     */
    @Override
    public int getItemCount() {
        try {
            return mDataSet.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }


    /**
     * Base holder type used in the adapter's generic parameter; ItemHolder adds the shop row's
     * views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
