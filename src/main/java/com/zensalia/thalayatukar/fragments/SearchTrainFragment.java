/*
 * Offers two direction buttons, each of which opens a TrainTimingFragment in the content frame.
 * onCreateView inflates the layout, binds it so the two click handlers are attached, and sets the
 * action bar title while clearing the subtitle. Each handler replaces flContent with a new
 * TrainTimingFragment on the back stack, passing a fixed direction label and a routeId: "1" for
 * the Shornur button and "2" for the Kannur one.
 */
package com.zensalia.thalayatukar.fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensalia.thalayatukar.R;

public class SearchTrainFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_train, container, false);
        // No fields are bound here, but the call is still needed because it attaches the button
        // click listeners.
        ButterKnife.bind(this, view);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("ട്രെയിൻ സമയം");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setSubtitle("");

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

    @OnClick(R.id.btShornur)
    public void onShornurClick() {
        Fragment newFragment = new TrainTimingFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.addToBackStack(null);

        // Replacing under the tag "result_frag" after addToBackStack means Back restores this
        // screen.
        transaction.replace(R.id.flContent, newFragment, "result_frag");

        Bundle bundle = new Bundle();
        bundle.putString("direction", "ഷൊർണൂർ ഭാഗത്തേക്ക് ");
        bundle.putString("routeId", "1");
        newFragment.setArguments(bundle);

        transaction.commit();
    }

    @OnClick(R.id.btKannur)
    public void onKannurClick() {
        Fragment newFragment = new TrainTimingFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.addToBackStack(null);

        // Same transaction as the Shornur handler; only the direction label and routeId "2"
        // differ.
        transaction.replace(R.id.flContent, newFragment, "result_frag");

        Bundle bundle = new Bundle();
        bundle.putString("direction", "കണ്ണൂർ ഭാഗത്തേക്ക് ");
        bundle.putString("routeId", "2");
        newFragment.setArguments(bundle);

        transaction.commit();
    }
}
