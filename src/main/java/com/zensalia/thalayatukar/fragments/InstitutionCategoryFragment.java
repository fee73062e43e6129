/*
 * Shows the institution categories as a vertical list, with a flipping strip at the bottom.
 * onCreateView binds the views, sets a fixed Malayalam action-bar title with an empty subtitle,
 * opens the shared preferences, and loads the categories from an InstitutionController. It then
 * passes the bottom flipper to Functions.startFlip. The fragment is opened from the home screen's
 * institutions tile and sits in the same flContent container.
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
import com.zensalia.thalayatukar.adapters.InstitutionCategoryAdapter;
import com.zensalia.thalayatukar.controllers.InstitutionController;
import com.zensalia.thalayatukar.utils.Functions;

public class InstitutionCategoryFragment extends Fragment {
    @Bind(R.id.rvItem)
    RecyclerView rvItem;
    @Bind(R.id.vfBottom)
    ViewFlipper vfBottom;
    InstitutionCategoryAdapter adapter;
    LinearLayoutManager llManager;
    SharedPreferences sp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_institution_categories, container, false);
        ButterKnife.bind(this, rootView);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("\u0d38\u0d4d\u0d25\u0d3e\u0d2a\u0d28\u0d19\u0d4d\u0d19\u0d7e");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("");
        // sp is read by loadData, so it is set before loadData is called.
        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);
        llManager = new LinearLayoutManager(getActivity());
        rvItem.setLayoutManager(llManager);
        loadData();
        // The flipper has to be bound before this call; ButterKnife.bind above fills vfBottom.
        Functions.startFlip(getActivity(), vfBottom);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call rvItem and vfBottom are null until the next onCreateView binds them
        // again.
        ButterKnife.unbind(this);
    }

    public void loadData() {
        // The host must be a MainActivity, whose database helper feeds the controller; any other
        // host makes this cast throw. The category list goes straight into the adapter. Nothing
        // here reacts to an empty list.
        InstitutionController controller = new InstitutionController(((MainActivity) getActivity()).getDbHelper(), "0", sp);
        adapter = new InstitutionCategoryAdapter(getActivity(), controller.loadCategories());
        rvItem.setAdapter(adapter);
    }
}
