/*
 * Lists organisation categories in a vertical RecyclerView. onCreateView inflates and binds the
 * layout, sets the action bar title and clears its subtitle, and opens the shared preferences. It
 * then calls loadData, which reads the categories through an OrganisationController and installs
 * an OrganisationCategoryAdapter, and hands the bottom ViewFlipper to Functions.startFlip.
 * onDestroyView unbinds the views.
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
import com.zensalia.thalayatukar.adapters.OrganisationCategoryAdapter;
import com.zensalia.thalayatukar.controllers.OrganisationController;
import com.zensalia.thalayatukar.utils.Functions;

public class OrganisationCategoryFragment extends Fragment {
    @Bind(R.id.rvItem)
    RecyclerView rvItem;

    @Bind(R.id.vfBottom)
    ViewFlipper vfBottom;

    OrganisationCategoryAdapter adapter;

    LinearLayoutManager llManager;

    SharedPreferences sp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_organisation_categories, container, false);
        // Fills rvItem and vfBottom from the inflated view, so every later line that touches them
        // depends on this call.
        ButterKnife.bind(this, view);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("സംഘടനകൾ");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setSubtitle("");

        // Must run before loadData, which passes sp into the controller.
        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);

        // Without a layout manager the RecyclerView lays out no rows; LinearLayoutManager gives a
        // vertical list.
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
        // Nulls the bound view fields so the fragment holds no views from the destroyed hierarchy.
        ButterKnife.unbind(this);
    }

    public void loadData() {
        // The cast assumes the host activity is a MainActivity, and any other host throws
        // ClassCastException. Each call builds a fresh controller and adapter.
        OrganisationController organisationController = new OrganisationController(((MainActivity) getActivity()).getDbHelper(), "0", sp);

        adapter = new OrganisationCategoryAdapter(getActivity(), organisationController.loadCategories());
        rvItem.setAdapter(adapter);
    }
}
