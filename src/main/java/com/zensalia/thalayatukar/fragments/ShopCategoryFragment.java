/*
 * Lists shop categories in a vertical RecyclerView and runs a flipper at the bottom of the screen.
 * onCreateView binds the views, sets the action-bar title and opens the app's private preferences.
 * It then calls loadData, which asks a ShopController built on the host MainActivity's database
 * helper for the categories and hands them to ShopCategoryAdapter. onDestroyView unbinds the
 * views.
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
import com.zensalia.thalayatukar.adapters.ShopCategoryAdapter;
import com.zensalia.thalayatukar.controllers.ShopController;
import com.zensalia.thalayatukar.utils.Functions;

public class ShopCategoryFragment extends Fragment {

    ShopCategoryAdapter adapter;
    LinearLayoutManager llManager;
    SharedPreferences sp;

    @Bind(R.id.rvItem)
    RecyclerView rvItem;
    @Bind(R.id.vfBottom)
    ViewFlipper vfBottom;

    public ShopCategoryFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_categories, container, false);
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("\u0d37\u0d4b\u0d2a\u0d4d\u0d2a\u0d41\u0d15\u0d7e ");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("");


        // sp has to be set before loadData runs, because loadData passes it to the controller.
        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);

        llManager = new LinearLayoutManager(getActivity());
        rvItem.setLayoutManager(llManager);

        // loadData needs rvItem bound and sp assigned. It calls controller.loadCategories on this
        // thread before the view is returned.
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
        // The host is cast to MainActivity to get its database helper, so this fragment works only
        // inside that activity. Each call creates a new controller and a new adapter.
        ShopController controller = new ShopController(((MainActivity) getActivity()).getDbHelper(), "0", sp);
        adapter = new ShopCategoryAdapter(getActivity(), controller.loadCategories());
        rvItem.setAdapter(adapter);
    }

}
