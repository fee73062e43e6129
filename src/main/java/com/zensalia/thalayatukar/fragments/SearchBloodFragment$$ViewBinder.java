/*
 * Binds SearchBloodFragment's layout, spinner, list and error text from the inflated view, and
 * attaches a debouncing click listener on btSearch that calls onSearchClick. The button itself is
 * stored in no field, so unbind clears only the four bound fields and leaves the listener on the
 * view. Every lookup is required and throws with the quoted description if its id is absent.
 */
package com.zensalia.thalayatukar.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensalia.thalayatukar.R;

public class SearchBloodFragment$$ViewBinder<T extends SearchBloodFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llBloodBank, "field 'llBloodBank'");
    target.llBloodBank = finder.castView(view, R.id.llBloodBank, "field 'llBloodBank'");
    view = finder.findRequiredView(source, R.id.spGroup, "field 'spGroup'");
    target.spGroup = finder.castView(view, R.id.spGroup, "field 'spGroup'");
    view = finder.findRequiredView(source, R.id.rvItem, "field 'rvItem'");
    target.rvItem = finder.castView(view, R.id.rvItem, "field 'rvItem'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.btSearch, "method 'onSearchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onSearchClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.llBloodBank = null;
    target.spGroup = null;
    target.rvItem = null;
    target.tvError = null;
  }
}
