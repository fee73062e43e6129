/*
 * Binds AdsDialogFragment's ivAds image from the inflated view and wires its clicks to onAdClick
 * through a debouncing listener; unbind drops the field again.
 */
package com.zensalia.thalayatukar.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensalia.thalayatukar.R;

public class AdsDialogFragment$$ViewBinder<T extends AdsDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: ButterKnife throws, naming this field and method, when the layout lacks
    // R.id.ivAds.
    view = finder.findRequiredView(source, R.id.ivAds, "field 'ivAds' and method 'onAdClick'");
    target.ivAds = finder.castView(view, R.id.ivAds, "field 'ivAds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onAdClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivAds = null;
  }
}
