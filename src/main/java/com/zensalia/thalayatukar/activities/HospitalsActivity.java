/*
 * Shows a tabbed hospitals screen with two pages, institutions and doctors, in a ViewPager that is
 * linked to a TabLayout. onCreate sets the layout, binds the views, sets up the toolbar and opens
 * the Database helper that getDbHelper returns. It then fills the pager adapter and attaches it to
 * the pager and the tabs.
 */
package com.zensalia.thalayatukar.activities;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.adapters.HospitalPagerAdapter;
import com.zensalia.thalayatukar.fragments.DoctorsFragment;
import com.zensalia.thalayatukar.fragments.HospitalFragment;
import com.zensalia.thalayatukar.utils.Database;

public class HospitalsActivity extends AppCompatActivity {
    Database dbHelper;

    @Bind(R.id.hospitalTabs)
    TabLayout hospitalTabs;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.vpHospitals)
    ViewPager vpHospitals;
    @Bind(R.id.appBar)
    AppBarLayout appBar;

    /**
     * Returns null until onCreate has created the helper.
     */
    public Database getDbHelper() {
        return dbHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospitals);
        // Must follow setContentView, because binding looks the views up in the layout that has
        // just been set.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setTitle("ആശുപത്രികൾ");

        dbHelper = new Database(this);

        HospitalPagerAdapter hospitalPagerAdapter = new HospitalPagerAdapter(getSupportFragmentManager());

        // Tabs appear in the order the fragments are added, so institutions is the first page and
        // doctors the second.
        hospitalPagerAdapter.addFragment(new HospitalFragment(),"സ്ഥാപനങ്ങൾ");
        hospitalPagerAdapter.addFragment(new DoctorsFragment(),"ഡോക്ടർമാർ");

        vpHospitals.setAdapter(hospitalPagerAdapter);
        // Runs after setAdapter, so the tabs are built from the adapter's pages and their titles.
        hospitalTabs.setupWithViewPager(vpHospitals);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
