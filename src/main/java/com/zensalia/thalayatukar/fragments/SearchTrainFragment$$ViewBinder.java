/*
 * Wires the Shornur and Kannur buttons of a SearchTrainFragment to its onShornurClick and
 * onKannurClick handlers through debouncing click listeners.
 */
package com.zensalia.thalayatukar.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensalia.thalayatukar.R;

public class SearchTrainFragment$$ViewBinder<T extends SearchTrainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btShornur, "method 'onShornurClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onShornurClick();
      }
    });
    // Both buttons are required, so bind throws if either id is missing from the layout.
    view = finder.findRequiredView(source, R.id.btKannur, "method 'onKannurClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onKannurClick();
      }
    });
  }

  /**
   * Left empty because no view fields are bound; the click listeners stay on the buttons.
   */
  @Override public void unbind(T target) {
  }
}
