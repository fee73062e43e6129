/*
 * Reads the emergency entries from the local database when the view is created and shows them in a
 * RecyclerView. onCreateView binds views, opens the preferences, sets a layout manager, sets the
 * title and clears the subtitle, then calls loadData before starting the bottom flipper. loadData
 * builds an EmergencyController from MainActivity's database helper and shows tvError when no rows
 * come back.
 */
package com.zensalia.thalayatukar.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.activities.MainActivity;
import com.zensalia.thalayatukar.adapters.EmergencyAdapter;
import com.zensalia.thalayatukar.controllers.EmergencyController;
import com.zensalia.thalayatukar.utils.Functions;

/**
 * Lists the emergency numbers stored by EmergencyController; a row's call area opens the dialer.
 */
public class EmergencyFragment extends Fragment
{
    @Bind(R.id.rvItem)
    RecyclerView rvItem;
    LinearLayoutManager llManager;
    @Bind(R.id.vfBottom)
    ViewFlipper vfBottom;
    SharedPreferences sp;
    @Bind(R.id.tvError)
    TextView tvError;
    EmergencyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_emergency, container, false);
        ButterKnife.bind(this, v);
        // sp must be set before loadData, which passes it to the controller.
        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);
        llManager = new LinearLayoutManager(getActivity());
        rvItem.setLayoutManager(llManager);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("എമർജൻസി");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("");
        loadData();
        Functions.startFlip(getActivity(), vfBottom);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // After unbind the bound fields are null, so loadData cannot run once the view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    public void loadData()
    {
        // Works only inside MainActivity; any other host fails the cast. A new controller and
        // adapter are made on each call.
        EmergencyController controller = new EmergencyController(((MainActivity) getActivity()).getDbHelper(), "0", sp);
        adapter = new EmergencyAdapter(getActivity(), controller.loadEmergency());
        rvItem.setAdapter(adapter);
        // tvError is never hidden again here, so a non-empty result relies on its layout
        // visibility.
        if (adapter.getItemCount() == 0)
            tvError.setVisibility(View.VISIBLE);
    }
}
