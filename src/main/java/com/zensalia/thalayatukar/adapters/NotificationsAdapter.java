/*
 * Lists notifications with head, body and a formatted date, and gives each row a share icon that
 * sends the notification as plain text to one app package. The shared text is built from the
 * trimmed head wrapped in asterisks, the body, a separator line and fixed closing lines, each
 * followed by blank lines. If that package cannot handle the intent, a toast is shown in its
 * place. Rows have no click action of their own; only the share icon responds.
 */
package com.zensalia.thalayatukar.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.models.Notification;
import com.zensalia.thalayatukar.utils.Functions;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder>{

    /**
     * Backing list, kept by the reference given to the constructor; a null list counts as zero
     * rows.
     */
    ArrayList<Notification> mDataSet;
    /**
     * Used for dp conversion, reading the app name string, starting the share activity and showing
     * the toast.
     */
    Context ct;

    public NotificationsAdapter(Context ct, ArrayList<Notification> dataSet){
        mDataSet=dataSet;
        this.ct = ct;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_notification, parent, false);
        ItemHolder vh = new ItemHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Notification item = mDataSet.get(position);
        // The downcast is valid because onCreateViewHolder only creates ItemHolder.
        ItemHolder itemHolder = (ItemHolder) holder;
        // Extra spacing above the first and below the last item
        if (position == 0){
            // A single-item list takes this branch, so it gets only top padding.
            itemHolder.llItem.setPadding(0, Functions.getDpValue(ct,6),0,0);
        } else if (position == mDataSet.size()-1){
            itemHolder.llItem.setPadding(0,0,0, Functions.getDpValue(ct,6));
        } else {
            // Clears padding that a recycled holder may keep from being first or last.
            itemHolder.llItem.setPadding(0,0,0,0);
        }
        itemHolder.tvHead.setText(item.getHead());
        itemHolder.tvBody.setText(item.getBody());
       // The raw updatedAt value is formatted by Functions.convertToNormalDate before display.
       itemHolder.tvDate.setText(Functions.convertToNormalDate(item.getUpdatedAt()));

       // Shares the notification text through WhatsApp
       itemHolder.ivShare.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // setPackage limits the intent to a single app, so no chooser appears.
               Intent sendIntent = new Intent(Intent.ACTION_SEND);
               sendIntent.setType("text/plain");
               sendIntent.setPackage("com.whatsapp");
               // The app name goes in as the subject; the text body is built below.
               sendIntent.putExtra(Intent.EXTRA_SUBJECT, ct.getString(R.string.app_name));
               String extra="";
               // Trimming lets the asterisks sit directly against the text; for example, a head of
               // " Alert " becomes "*Alert*" followed by a blank line.
               extra += "*"+item.getHead().trim()+"*" + "\n\n";
               extra += item.getBody()+"\n";
               extra += "--------------------------------------"+"\n\n";
               // Fixed closing text and links follow the separator, each ending with a blank line.
               extra += "\u0d24\u0d32\u0d2f\u0d3e\u0d1f\u0d4d \u0d07\u0d28\u0d3f \u0d28\u0d3f\u0d19\u0d4d\u0d19\u0d33\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d30\u0d7d\u0d24\u0d41\u0d2e\u0d4d\u0d2a\u0d3f\u0d7d !"+"\n\n";
               extra+="*\u0d24\u0d32\u0d2f\u0d3e\u0d1f\u0d4d\u0d1f\u0d41\u0d15\u0d3e\u0d7c* \u0d2e\u0d4a\u0d2c\u0d48\u0d7d \u0d06\u0d2a\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d37\u0d7b \u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d7b"+"\n\n";
               extra+="https://play.google.com/store/apps/details?id=com.zensalia.thalayatukar"+"\n\n";
               extra+="https://itunes.apple.com/us/app/thalayatukar/id1437172303"+"\n\n";
               sendIntent.putExtra(Intent.EXTRA_TEXT, extra);
               // Because the package is fixed, startActivity throws ActivityNotFoundException when
               // that app is absent, and this is caught to show the toast.
               try {
                   ct.startActivity(sendIntent);
               } catch (ActivityNotFoundException ex) {
                   Toast.makeText(ct, "Whatsapp have not been installed", Toast.LENGTH_LONG).show();
               }
           }
       });

    }

    @Override
    public int getItemCount() {
        try {
            // Catching NullPointerException means a null list reports zero rows.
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
     * Looks up the row views once at creation, so binding only sets text and listeners.
     */
    public class ItemHolder extends ViewHolder{
        TextView tvHead, tvBody, tvDate;
        LinearLayout llItem;
        ImageView ivShare;

        public ItemHolder(View itemView){
            super(itemView);

            tvHead = (TextView) itemView.findViewById(R.id.tvHead);
            tvBody = (TextView) itemView.findViewById(R.id.tvBody);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            ivShare = (ImageView) itemView.findViewById(R.id.ivShare);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        }
    }
}
