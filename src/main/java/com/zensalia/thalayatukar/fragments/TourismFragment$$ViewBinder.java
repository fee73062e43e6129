/*
 * Fills the two @Bind fields of TourismFragment with views looked up by id in the inflated layout,
 * cast to each field's type, and sets both back to null on unbind.
 */
package com.zensalia.thalayatukar.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;

public class TourismFragment$$ViewBinder<T extends com.zensalia.thalayatukar.fragments.TourismFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the layout has no view with this id, binding fails with an error
    // naming the quoted field.
    view = finder.findRequiredView(source, R.id.rvItem, "field 'rvItem'");
    target.rvItem = finder.castView(view, R.id.rvItem, "field 'rvItem'");
    view = finder.findRequiredView(source, R.id.vfBottom, "field 'vfBottom'");
    target.vfBottom = finder.castView(view, R.id.vfBottom, "field 'vfBottom'");
  }

  @Override public void unbind(T target) {
    target.rvItem = null;
    target.vfBottom = null;
  }
}
