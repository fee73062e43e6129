/*
 * Builds the bus timing list for one route from the local database when its view is created.
 * onCreateView binds views, reads the four route arguments, sets the subtitle, then calls
 * loadData, which asks a BusController for the timings and hands them to a BusTimingAdapter. The
 * route fields must be filled before loadData runs, since it passes them on to loadTiming.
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
import com.zensalia.thalayatukar.adapters.BusTimingAdapter;
import com.zensalia.thalayatukar.controllers.BusController;
import com.zensalia.thalayatukar.utils.Functions;

/**
 * Shows the buses between two stations. It expects the fromValue, toValue, fromName and toName
 * arguments set by SearchBusFragment; the names become the action bar subtitle.
 */
public class BusScheduleFragment extends Fragment {

    BusTimingAdapter adapter;
    SharedPreferences sp;
    String fromValue, toValue, fromName, toName;
    @Bind(R.id.tvError)TextView tvError;
    @Bind(R.id.rvItem)RecyclerView rvItem;
    @Bind(R.id.vfBottom)ViewFlipper vfBottom;
    LinearLayoutManager llManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bus_schedule, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("ബസ് സമയം");
        // Opened before loadData because the controller is given these preferences.
        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);
        llManager = new LinearLayoutManager(getActivity());
        rvItem.setLayoutManager(llManager);

        // Arguments are required: with none, bundle is null and the next line throws.
        Bundle bundle = getArguments();
        fromValue = bundle.getString("fromValue");
        toValue = bundle.getString("toValue");
        fromName = bundle.getString("fromName");
        toName = bundle.getString("toName");

        ((AppCompatActivity)getActivity()).getSupportActionBar().setSubtitle(fromName + " - " + toName);
        loadData();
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

    public void loadData() {
        // The cast ties this fragment to MainActivity, whose database helper the controller reads;
        // any other host throws ClassCastException.
        BusController controller = new BusController(((MainActivity) getActivity()).getDbHelper(), "0", sp);
        adapter = new BusTimingAdapter(getActivity(), controller.loadTiming(fromValue, toValue, fromName, toName));
        rvItem.setAdapter(adapter);
        // Only the empty case touches tvError, so when rows exist it keeps the visibility set in
        // the layout.
        if (adapter.getItemCount() == 0)
            tvError.setVisibility(View.VISIBLE);
    }
}
