/*
 * Lets the user pick a start and an end bus station from two spinners and opens a
 * BusScheduleFragment for that pair. onCreateView loads the stations through a BusController and
 * builds three index-aligned lists, each headed by a placeholder entry: the names shown in each
 * spinner and the station values. The spinner listeners copy the selected value and name into
 * fromValue/fromName and toValue/toName. onSearchClick validates those fields before replacing the
 * content frame.
 */
package com.zensalia.thalayatukar.fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.activities.MainActivity;
import com.zensalia.thalayatukar.controllers.BusController;
import com.zensalia.thalayatukar.models.BusStation;
import com.zensalia.thalayatukar.utils.Functions;

import java.util.ArrayList;

public class SearchBusFragment extends Fragment {
    @Bind(R.id.llBusTime)
    LinearLayout llBusTime;

    @Bind(R.id.spFrom)
    Spinner spFrom;

    @Bind(R.id.spTo)
    Spinner spTo;

    SharedPreferences sp;

    ArrayList<String> fromList, toList, valueList;

    ArrayList<BusStation> stations;

    /**
     * These defaults match the placeholder entries, so a search made before any selection callback
     * is rejected with "Choose From".
     */
    String fromValue = "0";
    String toValue = "0";
    String fromName = "From";
    String toName = "To";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_bus, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("ബസ് സമയം");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setSubtitle("");

        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);

        BusController busController = new BusController(((MainActivity) getActivity()).getDbHelper(), "0", sp);
        stations = busController.loadStations();

        fromList = new ArrayList<>();
        toList = new ArrayList<>();

        // valueList shares indices with fromList and toList, and a spinner position is used
        // directly as an index into it.
        valueList = new ArrayList<>();

        // Index 0 is the placeholder in all three lists, and its value "0", added below, is what
        // onSearchClick treats as no choice.
        fromList.add("From");
        toList.add("To");

        for (BusStation busStation : stations) {
            fromList.add(busStation.getName());
            toList.add(busStation.getName());
        }

        valueList.add("0");

        for (BusStation busStation : stations) {
            valueList.add(busStation.getValue());
        }

        ArrayAdapter<String> fromDataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, fromList);
        ArrayAdapter<String> toDataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, toList);

        spFrom.setAdapter(fromDataAdapter);
        spTo.setAdapter(toDataAdapter);

        spFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: with stations A (value "12") and B (value "15"), the lists are [From,
                // A, B] and ["0", "12", "15"], so picking position 2 sets fromValue to "15" and
                // fromName to B.
                fromValue = valueList.get(i);
                fromName = fromList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                toValue = valueList.get(i);
                toName = toList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        return view;
    }

    @OnClick(R.id.btSearch)
    public void onSearchClick() {
        // The checks run in order: missing start, missing end, then identical start and end. Only
        // the message for the first failing check is shown.
        if (fromValue.equals("0")) {
            Functions.showSnackbar(llBusTime, "Choose From");
        } else if (toValue.equals("0")) {
            Functions.showSnackbar(llBusTime, "Choose To");
        } else if (toValue.equals(fromValue)) {
            Functions.showSnackbar(llBusTime, "Same location selected");
        } else {
            // The new fragment replaces whatever is in flContent, and addToBackStack lets Back
            // return to this search screen.
            Fragment newFragment = new BusScheduleFragment();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();

            transaction.addToBackStack(null);

            transaction.replace(R.id.flContent, newFragment, "result_frag");

            // The arguments are attached before commit, so they are in place before the
            // transaction adds the new fragment.
            Bundle bundle = new Bundle();
            bundle.putString("fromValue", fromValue);
            bundle.putString("toValue", toValue);
            bundle.putString("fromName", fromName);
            bundle.putString("toName", toName);
            newFragment.setArguments(bundle);

            transaction.commit();
        }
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
}
