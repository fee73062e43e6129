/*
 * Loads the doctor list from the local database as soon as its view is created and shows tvError
 * when the list is empty. It extends the support-library Fragment, the type HospitalPagerAdapter
 * accepts, and leaves the action bar title and subtitle untouched.
 */
package com.zensalia.thalayatukar.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.activities.HospitalsActivity;
import com.zensalia.thalayatukar.adapters.DoctorAdapter;
import com.zensalia.thalayatukar.controllers.DoctorController;

/**
 * HospitalsActivity's second tab: the doctors stored by DoctorController. Like HospitalFragment,
 * it must be hosted by HospitalsActivity.
 */
public class DoctorsFragment extends Fragment {
    @Bind(R.id.rvItem)
    RecyclerView rvItem;
    @Bind(R.id.tvError)
    TextView tvError;
    DoctorAdapter adapter;
    LinearLayoutManager llManager;
    SharedPreferences sp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_doctors, container, false);
        ButterKnife.bind(this, rootView);
        // Read before loadData, which hands these preferences to the controller.
        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);
        llManager = new LinearLayoutManager(getActivity());
        rvItem.setLayoutManager(llManager);
        loadData();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvItem and tvError after the view is destroyed, so loadData must not run
        // after this point.
        ButterKnife.unbind(this);
    }

    public void loadData() {
        // The cast to HospitalsActivity supplies the database helper; hosted anywhere else the
        // cast throws ClassCastException.
        DoctorController controller = new DoctorController(((HospitalsActivity) getActivity()).getDbHelper(), "0", sp);
        adapter = new DoctorAdapter(getActivity(), controller.loadDoctors());
        rvItem.setAdapter(adapter);
        // tvError is only ever shown here; with doctors present it keeps its layout visibility.
        if (adapter.getItemCount() == 0) {
            tvError.setVisibility(View.VISIBLE);
        }
    }
}
