/*
 * Lists tips in a vertical RecyclerView under a fixed action-bar title, with a flipper at the
 * bottom. onCreateView binds the views, opens the private preference file and sets a
 * LinearLayoutManager. It then calls loadData, which builds a TipsController on MainActivity's
 * database helper and passes the loadTips result to TipsAdapter. onDestroyView unbinds the views.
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
import com.zensalia.thalayatukar.adapters.TipsAdapter;
import com.zensalia.thalayatukar.controllers.TipsController;
import com.zensalia.thalayatukar.utils.Functions;

public class TipsFragment extends Fragment {

    TipsAdapter adapter;
    LinearLayoutManager llManager;
    SharedPreferences sp;

    @Bind(R.id.rvItem)
    RecyclerView rvItem;
    @Bind(R.id.vfBottom)
    ViewFlipper vfBottom;

    public TipsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tips, container, false);
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("\u0d1f\u0d3f\u0d2a\u0d4d\u0d38\u0d4d ");


        // Opened before loadData, which hands it to the controller.
        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);

        llManager = new LinearLayoutManager(getActivity());
        // The layout manager is set before loadData attaches the adapter, because a RecyclerView
        // lays out no items without one.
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
        // Needs sp assigned and the host to be MainActivity. Each call makes a new controller and
        // adapter, and the new adapter replaces the previous one on the list.
        TipsController controller = new TipsController(((MainActivity) getActivity()).getDbHelper(), "0", sp);
        adapter = new TipsAdapter(getActivity(), controller.loadTips());
        rvItem.setAdapter(adapter);
    }

}
