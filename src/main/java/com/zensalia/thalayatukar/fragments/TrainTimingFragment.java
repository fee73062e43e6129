/*
 * Lists train timings for one route, reading the route id and a direction label from the fragment
 * arguments. onCreateView binds the views, sets a fixed action bar title and the direction as the
 * subtitle, then calls loadData. loadData asks TrainController for that route's trains and wraps
 * them in a TrainTimingAdapter. When the resulting list is empty, the error text is made visible
 * rather than leaving a blank list.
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
import com.zensalia.thalayatukar.adapters.TrainTimingAdapter;
import com.zensalia.thalayatukar.controllers.TrainController;
import com.zensalia.thalayatukar.utils.Functions;

public class TrainTimingFragment extends Fragment {

    TrainTimingAdapter adapter;
    SharedPreferences sp;
    /**
     * Both are set from the arguments in onCreateView before loadData runs, and loadData reads
     * routeId.
     */
    String routeId, direction;
    @Bind(R.id.tvError)TextView tvError;
    @Bind(R.id.rvItem)RecyclerView rvItem;
    @Bind(R.id.vfBottom)ViewFlipper vfBottom;
    LinearLayoutManager llManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_timing, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("ട്രെയിൻ സമയം");
        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);
        llManager = new LinearLayoutManager(getActivity());
        rvItem.setLayoutManager(llManager);


        // The creating code must set arguments holding the string keys "direction" and "routeId"
        // before this fragment's view is created.
        Bundle bundle = getArguments();
        direction = bundle.getString("direction");
        routeId = bundle.getString("routeId");

        ((AppCompatActivity)getActivity()).getSupportActionBar().setSubtitle(direction);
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
        TrainController controller = new TrainController(((MainActivity) getActivity()).getDbHelper(), "0", sp);
        adapter = new TrainTimingAdapter(getActivity(), controller.loadTrains(routeId));
        rvItem.setAdapter(adapter);
        // The error text is only ever switched to visible here: a routeId with no stored trains
        // gives getItemCount() 0 and shows it.
        if (adapter.getItemCount() == 0)
            tvError.setVisibility(View.VISIBLE);
    }
}
