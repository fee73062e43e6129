/*
 * Assigns BusScheduleFragment's list, bottom flipper and error text from the inflated view during
 * ButterKnife.bind, and nulls all three in unbind so the fragment stops referencing a destroyed
 * view.
 */
package com.zensalia.thalayatukar.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;

public class BusScheduleFragment$$ViewBinder<T extends BusScheduleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required; a layout missing any of these ids makes bind throw with the quoted
    // field description.
    view = finder.findRequiredView(source, R.id.rvItem, "field 'rvItem'");
    target.rvItem = finder.castView(view, R.id.rvItem, "field 'rvItem'");
    view = finder.findRequiredView(source, R.id.vfBottom, "field 'vfBottom'");
    target.vfBottom = finder.castView(view, R.id.vfBottom, "field 'vfBottom'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
  }

  @Override public void unbind(T target) {
    target.rvItem = null;
    target.vfBottom = null;
    target.tvError = null;
  }
}
