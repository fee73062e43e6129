/*
 * Lists the politicians of one category, which the caller chooses through the fragment arguments
 * categoryId and categoryName. onCreateView binds the views, opens the shared preferences, reads
 * both arguments and shows the name as the action bar subtitle while leaving the title unchanged.
 * It then calls loadData, which reads the politicians for categoryId through a
 * PoliticianController and shows an error text when none come back.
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
import com.zensalia.thalayatukar.adapters.PoliticianAdapter;
import com.zensalia.thalayatukar.controllers.PoliticianController;
import com.zensalia.thalayatukar.utils.Functions;

public class PoliticiansFragment extends Fragment {
    @Bind(R.id.rvItem)
    RecyclerView rvItem;

    @Bind(R.id.tvError)
    TextView tvError;

    @Bind(R.id.vfBottom)
    ViewFlipper vfBottom;

    PoliticianAdapter adapter;

    LinearLayoutManager llManager;

    SharedPreferences sp;

    String categoryId, categoryName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_politicians, container, false);
        ButterKnife.bind(this, view);

        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);

        llManager = new LinearLayoutManager(getActivity());
        rvItem.setLayoutManager(llManager);

        // getArguments returns null when the fragment was created without arguments, and the next
        // line then throws NullPointerException, so callers must supply a Bundle.
        Bundle bundle = getArguments();
        categoryId = bundle.getString("categoryId");
        categoryName = bundle.getString("categoryName");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setSubtitle(categoryName);

        // categoryId must be read before this call, because loadData passes it to the controller.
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
        // Assumes a MainActivity host, since the cast throws for any other activity.
        PoliticianController politicianController = new PoliticianController(((MainActivity) getActivity()).getDbHelper(), "0", sp);

        adapter = new PoliticianAdapter(getActivity(), politicianController.loadPoliticians(categoryId));
        rvItem.setAdapter(adapter);

        // tvError is made visible only here, after an empty result. When rows exist it keeps
        // whatever visibility the layout gives it.
        if (adapter.getItemCount() == 0) {
            tvError.setVisibility(View.VISIBLE);
        }
    }
}
