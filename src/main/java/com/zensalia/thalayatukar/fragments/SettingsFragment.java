/*
 * Shows the stored user name and mobile number, lets the user toggle a notification flag, and
 * offers a share action for the app. onCreateView inflates and binds the layout, sets the title,
 * and reads values from the private preference file named by R.string.MY_PREF. The switch's
 * listener writes IS_NOTIFY back to that same file. The view binder sends share-row taps to
 * onShareClick, which builds a plain-text send intent and opens a chooser.
 */
package com.zensalia.thalayatukar.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.angads25.toggle.LabeledSwitch;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.zensalia.thalayatukar.R;

public class SettingsFragment extends Fragment {
    /**
     * Assigned in onCreateView and kept in this field because the toggle listener reads it later,
     * when the user flips the switch.
     */
    SharedPreferences sp;

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvMobile)
    TextView tvMobile;
    @Bind(R.id.btNotification)
    LabeledSwitch btNotification;

    public SettingsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Must run before any bound field is used; until bind, tvName, tvMobile and btNotification
        // are null.
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Settings");


        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);

        // The fallbacks are "User" when no name is stored, empty text for the mobile number, and
        // the switch off when IS_NOTIFY was never written.
        tvName.setText(sp.getString("USER_NAME", "User"));
        tvMobile.setText(sp.getString("USER_MOBILE", ""));
        // The saved state is applied before the listener is attached, so restoring it cannot reach
        // this listener's write.
        btNotification.setOn(sp.getBoolean("IS_NOTIFY", false));
        btNotification.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("IS_NOTIFY", isOn);
                // commit writes synchronously and returns only after the flag is stored.
                edit.commit();
            }
        });

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; sp keeps its reference.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.llShare)
    public void onShareClick() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The message body is a fixed text, then two app-page URLs, with blank lines between the
        // parts. The subject is the app name.
        String sAux = "\n\u0d24\u0d32\u0d2f\u0d3e\u0d1f\u0d4d \u0d07\u0d28\u0d3f \u0d28\u0d3f\u0d19\u0d4d\u0d19\u0d33\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d30\u0d7d\u0d24\u0d41\u0d2e\u0d4d\u0d2a\u0d3f\u0d7d !\n\n";
        sAux = sAux + "*\u0d24\u0d32\u0d2f\u0d3e\u0d1f\u0d4d\u0d1f\u0d41\u0d15\u0d3e\u0d7c* \u0d2e\u0d4a\u0d2c\u0d48\u0d7d \u0d06\u0d2a\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d37\u0d7b \u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d7b\n\n";
        sAux = sAux + "https://play.google.com/store/apps/details?id=com.example.thalayatukar";
        sAux = sAux + "\n\n";
        sAux = sAux + "https://itunes.apple.com/us/app/thalayatukar/id0000000000";
        sAux = sAux + "\n\n";
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
        // createChooser makes the system ask for a target app on every share, instead of using a
        // remembered default.
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }
}
