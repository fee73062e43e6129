/*
 * Shows the shops in one category, chosen by the arguments the fragment was created with.
 * onCreateView binds the views, reads categoryId and categoryName from the argument bundle and
 * puts the name in the action-bar subtitle. It then calls loadData, which fetches that category's
 * shops through ShopController and shows tvError when the list is empty. The bottom flipper starts
 * after loading, and onDestroyView unbinds the views.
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
import com.zensalia.thalayatukar.adapters.ShopAdapter;
import com.zensalia.thalayatukar.controllers.ShopController;
import com.zensalia.thalayatukar.utils.Functions;

public class ShopsFragment extends Fragment {

    ShopAdapter adapter;
    LinearLayoutManager llManager;
    SharedPreferences sp;
    /**
     * Set from the arguments in onCreateView; loadData passes it to loadShops as the filter.
     */
    String categoryId;
    String categoryName;

    @Bind(R.id.rvItem)
    RecyclerView rvItem;
    @Bind(R.id.vfBottom)
    ViewFlipper vfBottom;
    @Bind(R.id.tvError)
    TextView tvError;

    public ShopsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shops, container, false);
        ButterKnife.bind(this, view);


        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);

        llManager = new LinearLayoutManager(getActivity());
        rvItem.setLayoutManager(llManager);
        // The bundle is expected to carry categoryId and categoryName; getString reads an absent
        // key as null.
        Bundle bundle = getArguments();
        categoryId = bundle.getString("categoryId");
        categoryName = bundle.getString("categoryName");

        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(categoryName);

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
        ShopController controller = new ShopController(((MainActivity) getActivity()).getDbHelper(), "0", sp);
        adapter = new ShopAdapter(getActivity(), controller.loadShops(categoryId));
        rvItem.setAdapter(adapter);
        // The message is shown only for an empty result; otherwise its visibility stays as the
        // layout sets it. For example, a category with zero shops leaves the list empty and
        // tvError visible.
        if (adapter.getItemCount() == 0) {
            tvError.setVisibility(View.VISIBLE);
        }
    }

}
