/*
 * Lists the workers of one category, taking the category id and name from the fragment arguments.
 * The category name becomes the action bar subtitle, and the title is not changed here, so it
 * keeps whatever was set before. loadData queries WorkController.loadWorkers with the id and wraps
 * the rows in a WorkerAdapter. It reveals the error text when there are no rows.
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
import com.zensalia.thalayatukar.adapters.WorkerAdapter;
import com.zensalia.thalayatukar.controllers.WorkController;
import com.zensalia.thalayatukar.utils.Functions;

public class WorkersFragment extends Fragment{
    WorkerAdapter adapter;
    LinearLayoutManager llManager;
    SharedPreferences sp;
    String categoryId, categoryName;
    @Bind(R.id.rvItem) RecyclerView rvItem;
    @Bind(R.id.vfBottom)ViewFlipper vfBottom;
    @Bind(R.id.tvError) TextView tvError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workers, container, false);
        ButterKnife.bind(this, view);

        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);
        llManager = new LinearLayoutManager(getActivity());
        rvItem.setLayoutManager(llManager);

        // Arguments must hold the strings "categoryId" and "categoryName", and must be read before
        // loadData, which passes categoryId to the query.
        Bundle bundle = getArguments();
        categoryId = bundle.getString("categoryId");
        categoryName = bundle.getString("categoryName");

        ((AppCompatActivity)getActivity()).getSupportActionBar().setSubtitle(categoryName);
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
        // Unlike in VehiclesFragment, every category id goes to the same query; no id gets special
        // handling.
        WorkController controller = new WorkController(((MainActivity) getActivity()).getDbHelper(), "0", sp);
        adapter = new WorkerAdapter(getActivity(), controller.loadWorkers(categoryId));
        rvItem.setAdapter(adapter);
        // Zero rows, for example a category with no stored workers, shows tvError; otherwise its
        // visibility is left alone.
        if (adapter.getItemCount() == 0)
            tvError.setVisibility(View.VISIBLE);
    }
}
