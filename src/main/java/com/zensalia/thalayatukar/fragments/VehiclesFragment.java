/*
 * Lists the vehicles of one category whose id and name arrive in the fragment arguments, and uses
 * the category name as the action bar title. loadData picks which VehicleController query to run
 * from the category id and wraps the result in a VehicleAdapter. It shows the error text when the
 * list comes back empty. The arguments must be read before loadData runs, since the query choice
 * depends on categoryId.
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
import com.zensalia.thalayatukar.adapters.VehicleAdapter;
import com.zensalia.thalayatukar.controllers.VehicleController;
import com.zensalia.thalayatukar.utils.Functions;

public class VehiclesFragment extends Fragment{
    VehicleAdapter adapter;
    LinearLayoutManager llManager;
    SharedPreferences sp;
    /**
     * Read from the argument keys "categoryId" and "categoryName"; categoryId selects the query,
     * while categoryName is only shown as the title.
     */
    String categoryId, categoryName;
    @Bind(R.id.rvItem) RecyclerView rvItem;
    @Bind(R.id.vfBottom)ViewFlipper vfBottom;
    @Bind(R.id.tvError) TextView tvError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicles, container, false);
        ButterKnife.bind(this, view);

        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);
        llManager = new LinearLayoutManager(getActivity());
        rvItem.setLayoutManager(llManager);

        Bundle bundle = getArguments();
        categoryId = bundle.getString("categoryId");
        categoryName = bundle.getString("categoryName");

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(categoryName);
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
        VehicleController controller = new VehicleController(((MainActivity) getActivity()).getDbHelper(), "0", sp);
        // Ids are compared as strings. "1" uses loadAutoDrivers and "4" uses loadRentCar. Any
        // other id, say "2", goes to loadDrivers("2") with the id passed through.
        if (categoryId.equals("1"))
            adapter = new VehicleAdapter(getActivity(), controller.loadAutoDrivers());
        else if (categoryId.equals("4"))
            adapter = new VehicleAdapter(getActivity(), controller.loadRentCar());
        else adapter = new VehicleAdapter(getActivity(), controller.loadDrivers(categoryId));
        rvItem.setAdapter(adapter);
        // An empty result from whichever query ran makes tvError visible; a non-empty one leaves
        // its visibility as it was.
        if (adapter.getItemCount() == 0)
            tvError.setVisibility(View.VISIBLE);
    }
}
