/*
 * Displays one tourism entry passed through the fragment's arguments: a remote image loaded by
 * Ion, a heading and a body text. onCreateView binds the views and fills them from the image, head
 * and body keys. It then starts the bottom flipper and returns the view; onDestroyView unbinds.
 * The steps match TipsDetailFragment, with a different layout, placeholder and image folder.
 */
package com.zensalia.thalayatukar.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.utils.Functions;
import com.koushikdutta.ion.Ion;

public class TourismDetailFragment extends Fragment {


    @Bind(R.id.ivItem)
    ImageView ivItem;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvBody)
    TextView tvBody;
    @Bind(R.id.vfBottom)
    ViewFlipper vfBottom;

    public TourismDetailFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tourism_details, container, false);
        ButterKnife.bind(this, view);


        Bundle bundle = getArguments();
        try {
            // The image address is the tourism folder path followed by the image argument. The
            // tourism placeholder shows until Ion finishes loading.
            Ion.with(ivItem)
                    .placeholder(R.drawable.place_holder_tourism)
                    .load("http://content.example/Thalayatukar/AdminPanel/assets/uploads/tourism/" + bundle.getString("image"));
            tvTitle.setText(bundle.getString("head"));
            tvBody.setText(bundle.getString("body"));
        } catch (Exception e) {
            // missing arguments leave the details empty
        }


        // This call is outside the try, so the flipper runs even when filling the details threw.
        Functions.startFlip(getActivity(), vfBottom);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
