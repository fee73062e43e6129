/*
 * Lists worker categories from WorkController.loadCategories in a vertical RecyclerView and starts
 * the bottom ViewFlipper. onCreateView sets a fixed action bar title and sets the subtitle to
 * empty, while WorkersFragment sets the subtitle to a category name. It then opens the
 * preferences, attaches the layout manager and calls loadData. onDestroyView unbinds the views
 * bound at creation.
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
import com.zensalia.thalayatukar.adapters.WorkCategoryAdapter;
import com.zensalia.thalayatukar.controllers.WorkController;
import com.zensalia.thalayatukar.utils.Functions;

public class WorkCategoryFragment extends Fragment {
    WorkCategoryAdapter adapter;
    LinearLayoutManager llManager;
    SharedPreferences sp;
    @Bind(R.id.rvItem) RecyclerView rvItem;
    @Bind(R.id.vfBottom)ViewFlipper vfBottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_categories, container, false);
        // Fills rvItem and vfBottom; the later setLayoutManager, setAdapter and startFlip calls
        // all depend on it.
        ButterKnife.bind(this, view);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("തൊഴിലാളികൾ ");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setSubtitle("");
        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);
        llManager = new LinearLayoutManager(getActivity());
        rvItem.setLayoutManager(llManager);
        loadData();
        Functions.startFlip(getActivity(), vfBottom);
        return view;
    }

    /**
     * Only calls the superclass; no extra setup happens after the view is created.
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

    public void loadData() {
        // The host must be MainActivity. The same WorkController class serves WorkersFragment,
        // which calls loadWorkers instead of loadCategories.
        WorkController controller = new WorkController(((MainActivity) getActivity()).getDbHelper(), "0", sp);
        adapter = new WorkCategoryAdapter(getActivity(), controller.loadCategories());
        rvItem.setAdapter(adapter);
    }
}
