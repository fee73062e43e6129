/*
 * Shows the organisations of one category from the local database. onCreateView binds views, opens
 * the preferences, reads categoryId and categoryName from the arguments, sets the title and then
 * calls loadData, which asks an OrganisationController for that category and fills the list. The
 * category id must be read before loadData, which passes it to loadOrganisations.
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
import com.zensalia.thalayatukar.adapters.OrganisationAdapter;
import com.zensalia.thalayatukar.controllers.OrganisationController;
import com.zensalia.thalayatukar.utils.Functions;

/**
 * Lists the organisations of one category. It expects the categoryId and categoryName arguments
 * set by OrganisationCategoryAdapter; the name becomes the title.
 */
public class OrganisationFragment extends Fragment
{
    @Bind(R.id.rvItem)
    RecyclerView rvItem;
    LinearLayoutManager llManager;
    @Bind(R.id.vfBottom)
    ViewFlipper vfBottom;
    SharedPreferences sp;
    String categoryId, categoryName;
    @Bind(R.id.tvError)
    TextView tvError;
    OrganisationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_organisations, container, false);
        ButterKnife.bind(this, v);
        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);
        llManager = new LinearLayoutManager(getActivity());
        rvItem.setLayoutManager(llManager);
        // Arguments are required; with none, bundle is null and reading categoryId throws.
        Bundle bundle = getArguments();
        categoryId = bundle.getString("categoryId");
        categoryName = bundle.getString("categoryName");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(categoryName);
        loadData();
        // Started after loadData, once the list is in place.
        Functions.startFlip(getActivity(), vfBottom);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void loadData()
    {
        // The MainActivity cast provides the database helper; in another host it throws
        // ClassCastException.
        OrganisationController controller = new OrganisationController(((MainActivity) getActivity()).getDbHelper(), "0", sp);
        // categoryId is passed as the string it arrived as; a null id, from a missing key, goes to
        // the controller unchanged.
        adapter = new OrganisationAdapter(getActivity(), controller.loadOrganisations(categoryId));
        rvItem.setAdapter(adapter);
        // An empty category shows tvError; otherwise tvError keeps the visibility the layout gives
        // it.
        if (adapter.getItemCount() == 0)
            tvError.setVisibility(View.VISIBLE);
    }
}
