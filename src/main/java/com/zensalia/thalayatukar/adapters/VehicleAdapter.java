/*
 * Shows vehicles grouped under heading rows, using one flat list in which each VehicleDriver is
 * either a heading or a vehicle entry. getItemViewType reads isHead() to report HEAD or VEHICLE,
 * and onCreateViewHolder inflates the matching layout into a HeadViewHolder or an ItemHolder.
 * onBindViewHolder checks the holder's type before casting and filling it. Heading rows get a
 * label and an icon chosen from the item's type id. Vehicle rows show name, place and phone, and
 * tapping the call area opens the phone dialer with that number; the constructor's Context is what
 * starts the dial screen.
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
import com.zensalia.thalayatukar.models.VehicleDriver;
import com.pkmmte.view.CircularImageView;

import java.util.ArrayList;

public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; the two values must stay distinct for the cast in onBindViewHolder to
     * hold.
     */
    public static final int HEAD = 0;
    public static final int VEHICLE = 1;

    ArrayList<VehicleDriver> mDataSet;
    Context ct;

    public VehicleAdapter(Context c, ArrayList<VehicleDriver> data) {
        mDataSet = data;
        ct = c;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vehicle_head, parent, false);
            return new HeadViewHolder(v1);
        } else {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vehicle, parent, false);
            return new ItemHolder(v1);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {

        final VehicleDriver item = mDataSet.get(pos);
        // The holder's view type was fixed by getItemViewType when the holder was created, so a
        // heading position always receives a HeadViewHolder and the cast below succeeds.
        if (holder.getItemViewType() == HEAD) {
            HeadViewHolder headHolder = (HeadViewHolder) holder;
            // A space is appended to the type name before it is shown.
            headHolder.tvHead.setText(item.getType() + " ");
            // Type id strings "2" through "12" each select their own drawable, and any other id
            // falls back to vehicle_rent. Matching is exact string equality, so "02" would not
            // match "2".
            if (item.getTypeId().equals("2")) {
                headHolder.ivItem.setImageResource(R.drawable.taxi_auto);
            } else if (item.getTypeId().equals("3")) {
                headHolder.ivItem.setImageResource(R.drawable.taxi_jeep);
            } else if (item.getTypeId().equals("4")) {
                headHolder.ivItem.setImageResource(R.drawable.taxi_car);
            } else if (item.getTypeId().equals("5")) {
                headHolder.ivItem.setImageResource(R.drawable.taxi_travellor);
            } else if (item.getTypeId().equals("6")) {
                headHolder.ivItem.setImageResource(R.drawable.taxi_bus);
            } else if (item.getTypeId().equals("7")) {
                headHolder.ivItem.setImageResource(R.drawable.goods_ape);
            } else if (item.getTypeId().equals("8")) {
                headHolder.ivItem.setImageResource(R.drawable.goods_maximo);
            } else if (item.getTypeId().equals("9")) {
                headHolder.ivItem.setImageResource(R.drawable.goods_pick_up);
            } else if (item.getTypeId().equals("10")) {
                headHolder.ivItem.setImageResource(R.drawable.goods_tipper);
            } else if (item.getTypeId().equals("11")) {
                headHolder.ivItem.setImageResource(R.drawable.goods_lorry);
            } else if (item.getTypeId().equals("12")) {
                headHolder.ivItem.setImageResource(R.drawable.goods_jcb);
            } else {
                headHolder.ivItem.setImageResource(R.drawable.vehicle_rent);
            }
        }else {

            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.tvName.setText(item.getVehicleName());
            itemHolder.tvPlace.setText(item.getPlace());
            itemHolder.tvPhone.setText(item.getPhone());
            // A new listener is set on each bind, so after recycling the captured item is the one
            // now at this position.
            itemHolder.llCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A phone of two characters or fewer does nothing, so a blank or very short
                    // value never opens the dialer.
                    if (item.getPhone().length() > 2) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only fills in the number for the user to call. The new-task
                        // flag lets startActivity work when ct is not an Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("tel:" + item.getPhone()));
                        ct.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's isHead flag alone decides which layout a position gets.
        VehicleDriver vehicleDriver = mDataSet.get(position);
        if (vehicleDriver.isHead()) {
            return HEAD;
        } else return VEHICLE;
    }

    @Override
    public int getItemCount() {
        // A null list is caught and reported as zero rows.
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
     * Holds the heading label and its round icon.
     */
    public class HeadViewHolder extends ViewHolder {

        TextView tvHead;
        CircularImageView ivItem;

        public HeadViewHolder(View itemView) {
            super(itemView);
            tvHead = (TextView) itemView.findViewById(R.id.tvHead);
            ivItem = (CircularImageView) itemView.findViewById(R.id.ivItem);
        }
    }
    /**
     * Holds the vehicle row's text views and the call area that receives the dial listener.
     */
    public class ItemHolder extends ViewHolder {
        TextView tvName,tvPlace,tvPhone;
        LinearLayout llCall;

        public ItemHolder(View v) {
            super(v);
            tvName = (TextView) v.findViewById(R.id.tvName);
            tvPlace = (TextView) v.findViewById(R.id.tvPlace);
            tvPhone = (TextView) v.findViewById(R.id.tvPhone);
            llCall = (LinearLayout) v.findViewById(R.id.llCall);
        }
    }

}
