/*
 * Finds the list, the bottom ViewFlipper and the error TextView of a PoliticiansFragment in its
 * layout, casts each into its field, and nulls all three on unbind.
 */
package com.zensalia.thalayatukar.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;

public class PoliticiansFragment$$ViewBinder<T extends PoliticiansFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvItem, "field 'rvItem'");
    target.rvItem = finder.castView(view, R.id.rvItem, "field 'rvItem'");
    view = finder.findRequiredView(source, R.id.vfBottom, "field 'vfBottom'");
    target.vfBottom = finder.castView(view, R.id.vfBottom, "field 'vfBottom'");
    // This view is required like the other two, so a layout lacking tvError makes bind throw.
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
  }

  @Override public void unbind(T target) {
    target.rvItem = null;
    target.vfBottom = null;
    target.tvError = null;
  }
}
