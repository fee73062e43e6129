/*
 * Shows organisations with a name, two contact persons and their phone numbers, and a remote image
 * loaded through Picasso. Each of the two call areas in a row opens the dialer with its matching
 * number, but only when that number string is longer than two characters. Unlike the other
 * adapters here, it sets no row padding and starts no fragment. The Context only starts activities
 * and loads images, so it need not be an Activity.
 */
package com.zensalia.thalayatukar.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.models.Organisation;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrganisationAdapter extends RecyclerView.Adapter<OrganisationAdapter.ViewHolder>{

    /**
     * Backing list, kept by the reference given to the constructor; a null list counts as zero
     * rows.
     */
    ArrayList<Organisation> mDataSet;
    Context ct;

    public OrganisationAdapter(Context ct, ArrayList<Organisation> dataSet) {
        mDataSet = dataSet;
        this.ct = ct;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_organisation, parent, false);
        ItemHolder vh = new ItemHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Organisation item = mDataSet.get(position);
        // The downcast holds because onCreateViewHolder only creates ItemHolder.
        ItemHolder itemHolder = (ItemHolder) holder;
        // The displayed name comes from getNameMalayalam, not from any other name field.
        itemHolder.tvName.setText(item.getNameMalayalam());
        itemHolder.tvPersonA.setText(item.getPersonA());
        itemHolder.tvPhoneA.setText(item.getPhoneA());
        itemHolder.tvPersonB.setText(item.getPersonB());
        itemHolder.tvPhoneB.setText(item.getPhoneB());

        // The URL joins a fixed base path with the item's image name; Picasso binds the request to
        // the ImageView, so a recycled row's earlier load is replaced, and the placeholder shows
        // until loading ends.
        Picasso.with(ct).load("http://uploads.example/Thalayatukar/AdminPanel/assets/uploads/organisation/"+item.getImage()).placeholder(R.drawable.ic_org_list).into(itemHolder.ivItem);
        // Opens the dialer only when a phone number seems to be present
        itemHolder.llCall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The length check skips short strings; for example, "NA" (length 2) opens
                // nothing, while "123" (length 3) opens the dialer.
                if(item.getPhoneA().length()>2) {
                    // ACTION_DIAL only fills in the number in the dialer, without placing the
                    // call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when ct is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The number is used as stored, prefixed with the tel scheme.
                    intent.setData(Uri.parse("tel:" + item.getPhoneA()));
                    ct.startActivity(intent);
                }
            }
        });
        // The second call area follows the same length rule, using the second number.
        itemHolder.llCall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(item.getPhoneB().length()>2) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("tel:" + item.getPhoneB()));
                    ct.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        try {
            // A null list throws NullPointerException on size(), which is caught to report zero
            // rows.
            return mDataSet.size();
        }catch (NullPointerException e){
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type only, matching onCreateViewHolder ignoring viewType.
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView){
            super(itemView);
        }
    }

    /**
     * Finds the name, person, phone, image and both call areas once when the holder is created.
     */
    public class ItemHolder extends ViewHolder{
        TextView tvName, tvPersonA, tvPhoneA, tvPersonB, tvPhoneB;
        CircularImageView ivItem;
        LinearLayout llCall1, llCall2;

        public ItemHolder(View itemView){
            super(itemView);

            tvName= (TextView) itemView.findViewById(R.id.tvName);
            tvPersonA= (TextView) itemView.findViewById(R.id.tvPersonA);
            tvPhoneA= (TextView) itemView.findViewById(R.id.tvPhoneA);
            tvPersonB= (TextView) itemView.findViewById(R.id.tvPersonB);
            tvPhoneB= (TextView) itemView.findViewById(R.id.tvPhoneB);
            llCall1= (LinearLayout) itemView.findViewById(R.id.llCall1);
            llCall2= (LinearLayout) itemView.findViewById(R.id.llCall2);
            ivItem = (CircularImageView) itemView.findViewById(R.id.ivItem);
        }
    }

}
