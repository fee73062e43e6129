/*
 * Fills DoctorsFragment's rvItem and tvError from the inflated view in one expression each, and
 * nulls both on unbind; either id missing from the layout makes bind throw.
 */
package com.zensalia.thalayatukar.fragments;

import com.zensalia.thalayatukar.R;

public class DoctorsFragment$$ViewBinder<T extends com.zensalia.thalayatukar.fragments.DoctorsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.rvItem = finder.castView((android.view.View) finder.findRequiredView(source, R.id.rvItem, "field 'rvItem'"), R.id.rvItem, "field 'rvItem'");
    target.tvError = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tvError, "field 'tvError'"), R.id.tvError, "field 'tvError'");
  }

  @Override public void unbind(T target) {
    target.rvItem = null;
    target.tvError = null;
  }
}
