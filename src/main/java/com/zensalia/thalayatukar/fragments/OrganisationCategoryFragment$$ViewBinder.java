/*
 * Finds the two views an OrganisationCategoryFragment uses in its inflated layout, casts them into
 * its fields, and nulls those fields again on unbind.
 */
package com.zensalia.thalayatukar.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;

public class OrganisationCategoryFragment$$ViewBinder<T extends OrganisationCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain both rvItem and
    // vfBottom.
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
