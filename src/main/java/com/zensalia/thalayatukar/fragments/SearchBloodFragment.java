/*
 * Searches the local database for blood donors of a chosen group. onCreateView binds views, sets
 * the title and clears the subtitle, opens the preferences, gives the list a layout manager and
 * fills the group spinner from R.array.blood_groups; nothing is loaded until the search button is
 * pressed. onSearchClick then checks the spinner and either warns or loads donors into a fresh
 * BloodDonorAdapter.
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
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.activities.MainActivity;
import com.zensalia.thalayatukar.adapters.BloodDonorAdapter;
import com.zensalia.thalayatukar.controllers.DonorController;
import com.zensalia.thalayatukar.utils.Functions;

/**
 * Picks a blood group and lists its donors below the search button. Position 0 of the spinner is
 * a placeholder meaning "nothing chosen"; position i of R.array.blood_groups is group id i.
 */
public class SearchBloodFragment extends Fragment {
    @Bind(R.id.llBloodBank)
    LinearLayout llBloodBank;

    @Bind(R.id.spGroup)
    Spinner spGroup;

    @Bind(R.id.rvItem)
    RecyclerView rvItem;

    @Bind(R.id.tvError)
    TextView tvError;

    /**
     * Opened in onCreateView and handed to each DonorController the search creates.
     */
    SharedPreferences sp;

    BloodDonorAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_blood, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("ബ്ലഡ് ബാങ്ക്");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setSubtitle("");

        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);

        rvItem.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Each string of the array becomes one spinner row, in array order, so row positions match
        // the group ids the search sends.
        ArrayAdapter<String> groupAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.blood_groups));
        spGroup.setAdapter(groupAdapter);

        return view;
    }

    @OnClick(R.id.btSearch)
    public void onSearchClick() {
        // The selected position doubles as the group id: choosing row 3 searches with "3".
        int groupId = spGroup.getSelectedItemPosition();
        if (groupId == 0) {
            // Position 0 only prompts a snackbar on llBloodBank; no query runs and the previous
            // results stay.
            Functions.showSnackbar(llBloodBank, "Choose blood group");
        } else {
            // Requires MainActivity as host for the database helper; a new controller is built per
            // search.
            DonorController controller = new DonorController(((MainActivity) getActivity()).getDbHelper(), "0", sp);
            adapter = new BloodDonorAdapter(getActivity(), controller.loadDonors(String.valueOf(groupId)));
            rvItem.setAdapter(adapter);
            // A new search may find donors after an empty one, so tvError is hidden again too.
            tvError.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four bound fields once the view is gone.
        ButterKnife.unbind(this);
    }
}
