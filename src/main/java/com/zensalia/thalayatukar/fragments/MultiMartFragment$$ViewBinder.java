/*
 * Binds MultiMartFragment's bottom flipper, its only bound view, from the inflated layout and
 * nulls it on unbind; bind throws if R.id.vfBottom is missing.
 */
package com.zensalia.thalayatukar.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;

public class MultiMartFragment$$ViewBinder<T extends MultiMartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vfBottom, "field 'vfBottom'");
    target.vfBottom = finder.castView(view, R.id.vfBottom, "field 'vfBottom'");
  }

  @Override public void unbind(T target) {
    target.vfBottom = null;
  }
}
