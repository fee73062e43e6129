/*
 * Assigns EmergencyFragment's list, bottom flipper and error text from the inflated view and
 * clears the same three fields on unbind. Each lookup uses findRequiredView, so a layout lacking
 * rvItem, vfBottom or tvError makes bind throw with the quoted description.
 */
package com.zensalia.thalayatukar.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;

public class EmergencyFragment$$ViewBinder<T extends EmergencyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvItem, "field 'rvItem'");
    target.rvItem = finder.castView(view, R.id.rvItem, "field 'rvItem'");
    view = finder.findRequiredView(source, R.id.vfBottom, "field 'vfBottom'");
    target.vfBottom = finder.castView(view, R.id.vfBottom, "field 'vfBottom'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
  }

  /**
   * Nulling the fields lets the fragment outlive its view without holding it.
   */
  @Override public void unbind(T target) {
    target.rvItem = null;
    target.vfBottom = null;
    target.tvError = null;
  }
}
