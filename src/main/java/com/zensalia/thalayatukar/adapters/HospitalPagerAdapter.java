/*
 * Feeds a view pager from two parallel lists: addFragment appends a fragment and its tab title,
 * and the pager reads them back by position through getItem, getPageTitle and getCount.
 */
package com.zensalia.thalayatukar.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * HospitalsActivity's tabs: one page per added fragment, its title shown on the tab.
 */
public class HospitalPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();

    public HospitalPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both lists grow only here and together, so any position below getCount indexes a matching
     * fragment and title.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
