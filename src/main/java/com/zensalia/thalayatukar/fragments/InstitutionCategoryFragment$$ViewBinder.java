/*
 * Stores InstitutionCategoryFragment's category list and its bottom flipper in the fragment's
 * fields. bind fails if either id is missing from the layout. unbind nulls both fields when the
 * fragment's views are released.
 */
package com.zensalia.thalayatukar.fragments;

import com.zensalia.thalayatukar.R;

public class InstitutionCategoryFragment$$ViewBinder<T extends com.zensalia.thalayatukar.fragments.InstitutionCategoryFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.rvItem = finder.castView((android.view.View) finder.findRequiredView(source, R.id.rvItem, "field 'rvItem'"), R.id.rvItem, "field 'rvItem'");
    target.vfBottom = finder.castView((android.view.View) finder.findRequiredView(source, R.id.vfBottom, "field 'vfBottom'"), R.id.vfBottom, "field 'vfBottom'");
  }

  @Override public void unbind(T target) {
    target.rvItem = null;
    target.vfBottom = null;
  }
}
