/*
 * Stores HospitalFragment's list view and its empty-state text in the fragment's fields when bind
 * runs, failing if either id is missing. unbind nulls both fields when the fragment's views are
 * released.
 */
package com.zensalia.thalayatukar.fragments;

import com.zensalia.thalayatukar.R;

public class HospitalFragment$$ViewBinder<T extends com.zensalia.thalayatukar.fragments.HospitalFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.rvItem = finder.castView((android.view.View) finder.findRequiredView(source, R.id.rvItem, "field 'rvItem'"), R.id.rvItem, "field 'rvItem'");
    target.tvError = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tvError, "field 'tvError'"), R.id.tvError, "field 'tvError'");
  }

  @Override public void unbind(T target) {
    target.rvItem = null;
    target.tvError = null;
  }
}
