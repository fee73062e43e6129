/*
 * Shows a vertical list of tourism entries read through TourismController, with the bottom
 * ViewFlipper started once the list is filled. onCreateView inflates the layout, binds the views,
 * sets a fixed action bar title, opens the preferences, attaches the layout manager and then calls
 * loadData. loadData builds the controller from the host's database helper and hands its result to
 * a new TourismAdapter. The bound view fields are usable only between the bind in onCreateView and
 * the unbind in onDestroyView.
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
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.activities.MainActivity;
import com.zensalia.thalayatukar.adapters.TourismAdapter;
import com.zensalia.thalayatukar.controllers.TourismController;
import com.zensalia.thalayatukar.utils.Functions;

public class TourismFragment extends Fragment{

    TourismAdapter adapter;
    LinearLayoutManager llManager;
    /**
     * Private preference store named by R.string.MY_PREF, opened in onCreateView and passed to the
     * controller.
     */
    SharedPreferences sp;
    @Bind(R.id.rvItem)RecyclerView rvItem;
    @Bind(R.id.vfBottom)ViewFlipper vfBottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tourism, container, false);
        // Must run before rvItem and vfBottom are used below, since it is what fills those fields.
        ButterKnife.bind(this, view);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("ടൂറിസം");
        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);

        llManager = new LinearLayoutManager(getActivity());
        rvItem.setLayoutManager(llManager);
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
        // The cast requires the host activity to be MainActivity; every fragment in this package
        // passes the same "0" string and preference store to its controller.
        TourismController controller = new TourismController(((MainActivity) getActivity()).getDbHelper(), "0", sp);
        adapter = new TourismAdapter(getActivity(), controller.loadTourism());
        rvItem.setAdapter(adapter);
    }
}
