/*
 * Lists vehicle categories from VehicleController.loadCategories in a vertical RecyclerView under
 * a fixed action bar title. The bottom ViewFlipper is started after the list is filled. Views
 * bound in onCreateView are released in onDestroyView. loadData depends on sp and rvItem, so it is
 * called only after both are set.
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
import com.zensalia.thalayatukar.adapters.VehicleCategoryAdapter;
import com.zensalia.thalayatukar.controllers.VehicleController;
import com.zensalia.thalayatukar.utils.Functions;

public class VehicleCategoryFragment extends Fragment{
    VehicleCategoryAdapter adapter;
    LinearLayoutManager llManager;
    SharedPreferences sp;
    @Bind(R.id.rvItem) RecyclerView rvItem;
    @Bind(R.id.vfBottom)ViewFlipper vfBottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_categories, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("വാഹനങ്ങൾ");
        // Opened before loadData because the controller receives this store.
        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);
        llManager = new LinearLayoutManager(getActivity());
        rvItem.setLayoutManager(llManager);
        loadData();
        Functions.startFlip(getActivity(), vfBottom);
        return view;
    }

    /**
     * Adds nothing beyond the superclass; all setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Builds a new controller and adapter on each call, fetching the database helper from the
     * host, which must be MainActivity. Calling it again replaces the adapter on rvItem instead of
     * appending to it.
     */
    public void loadData() {
        VehicleController controller = new VehicleController(((MainActivity) getActivity()).getDbHelper(), "0", sp);
        adapter = new VehicleCategoryAdapter(getActivity(), controller.loadCategories());
        rvItem.setAdapter(adapter);
    }
}
