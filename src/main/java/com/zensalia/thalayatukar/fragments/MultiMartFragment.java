/*
 * Sets the action bar title and an empty subtitle, so a subtitle set by an earlier screen on the
 * same bar does not remain, then hands the bound flipper to Functions.startFlip.
 */
package com.zensalia.thalayatukar.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.utils.Functions;

/**
 * The Multi mart tile's screen: its title, a line naming the section and the bottom flipper. It has
 * no data of its own.
 */
public class MultiMartFragment extends Fragment {
    @Bind(R.id.vfBottom)
    ViewFlipper vfBottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_mart, container, false);
        // Must precede startFlip, which needs vfBottom already bound.
        ButterKnife.bind(this, view);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("മൾട്ടി മാർട്ട്");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setSubtitle("");

        Functions.startFlip(getActivity(), vfBottom);
        return view;
    }

    /**
     * Adds nothing beyond the superclass; all setup is in onCreateView.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets vfBottom back to null once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
