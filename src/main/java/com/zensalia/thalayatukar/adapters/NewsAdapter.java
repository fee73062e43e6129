/*
 * Lists news items with a headline and an image loaded through Ion, and opens a
 * NewsDetailsFragment for the tapped item. Clicks take an indirect path: each ItemHolder registers
 * itself as its row's click listener, and ViewHolder.onClick forwards to the
 * RecyclerViewItemClickListener that onBindViewHolder sets. The listener replaces flContent with
 * the details fragment, adds the transaction to the back stack, and passes head, formatted date,
 * body and image name. Because of this path, setClickListener has to run before a row can be
 * clicked.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.fragments.NewsDetailsFragment;
import com.zensalia.thalayatukar.interfaces.RecyclerViewItemClickListener;
import com.zensalia.thalayatukar.models.News;
import com.zensalia.thalayatukar.utils.Functions;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder>{

    /**
     * Backing list, kept by the reference passed to the constructor; a null list shows as zero
     * rows.
     */
    ArrayList<News> mDataSet;
    /**
     * Must be an Activity, since the click handler casts it to one to reach the fragment manager.
     */
    Context ct;

    public NewsAdapter(Context ct, ArrayList<News> dataSet){
        mDataSet=dataSet;
        this.ct = ct;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_news, parent, false);
        ItemHolder vh = new ItemHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final News item = mDataSet.get(position);
        // The downcast holds because onCreateViewHolder only creates ItemHolder.
        ItemHolder itemHolder = (ItemHolder) holder;
        // Extra spacing above the first and below the last item
        if (position == 0){
            // With one item, only this top padding applies, because position 0 is tested first.
            itemHolder.llItem.setPadding(0, Functions.getDpValue(ct,6),0,0);
        } else if (position == mDataSet.size()-1){
            itemHolder.llItem.setPadding(0,0,0, Functions.getDpValue(ct,6));
        } else {
            // Resets padding that a recycled holder may carry over from the first or last
            // position.
            itemHolder.llItem.setPadding(0,0,0,0);
        }
        itemHolder.tvHead.setText(item.getHead());
        // The URL is a fixed base path joined with the item's image name; the placeholder shows
        // until the image loads.
        Ion.with(itemHolder.ivNews)
                .placeholder(R.drawable.place_holder_news)
                .load("http://uploads.example/Thalayatukar/AdminPanel/assets/uploads/news/"+item.getImage());

        // A fresh listener replaces the previous one on every bind, so a recycled holder opens the
        // item it currently shows.
        itemHolder.setClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View v, int pos, boolean isLongClick) {
                Fragment frag = new NewsDetailsFragment();
                FragmentTransaction fragmentTransaction =
                        ((Activity)ct).getFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.flContent,frag,"result_frag");
                Bundle bundle=new Bundle();
                bundle.putString("head",item.getHead());
                // The details fragment receives the date already converted by
                // Functions.convertToNormalDate, and only the image file name, not the full URL.
                bundle.putString("date",Functions.convertToNormalDate(item.getUpdatedAt()));
                bundle.putString("body",item.getBody());
                bundle.putString("image",item.getImage());
                frag.setArguments(bundle);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        try {
            // A null list throws NullPointerException here, which is caught to report zero rows.
            return mDataSet.size();
        }catch (NullPointerException e){
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
       return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        /**
         * onClick calls this without a check, so it must be set through setClickListener before
         * the row is clicked.
         */
        private RecyclerViewItemClickListener clickListener;

        public ViewHolder(View itemView){
            super(itemView);
        }

        public void setClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
            this.clickListener = recyclerViewItemClickListener;
        }

        // Forwards item view clicks to the listener set in onBindViewHolder
        @Override
        public void onClick(View view) {
            // getLayoutPosition reports the row's position as currently laid out, and the last
            // argument always marks a short click.
            clickListener.onClick(view, getLayoutPosition(), false);
        }
    }

    /**
     * Non-static, so each holder keeps a reference to the adapter; it finds its views once at
     * creation.
     */
    public class ItemHolder extends ViewHolder{
        TextView tvHead;
        ImageView ivNews;
        LinearLayout llItem;

        public ItemHolder(View itemView){
            super(itemView);

            tvHead = (TextView) itemView.findViewById(R.id.tvHead);
            ivNews = (ImageView) itemView.findViewById(R.id.ivNews);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);

            // The holder itself handles clicks on the whole row and forwards them through onClick
            // above.
            itemView.setOnClickListener(this);
        }
    }


}
