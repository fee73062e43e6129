package com.zensalia.thalayatukar.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.utils.Constants;
import com.koushikdutta.ion.Ion;

/**
 * Full-screen ad showing the image named by Constants.fullScreenImage, which the caller sets
 * before show(). A tap on the image dismisses it.
 */
public class AdsDialogFragment extends DialogFragment {
    @Bind(R.id.ivAds)
    ImageView ivAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme with no title makes the dialog cover the whole screen.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ads, container, false);
        ButterKnife.bind(this, view);
        Ion.with(ivAds).placeholder(R.drawable.bottom_slide_ads).load(Constants.IMAGE_URL + "ads/" + Constants.fullScreenImage);
        return view;
    }

    @OnClick(R.id.ivAds)
    public void onAdClick() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
