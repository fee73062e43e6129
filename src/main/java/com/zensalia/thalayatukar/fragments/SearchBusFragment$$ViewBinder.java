/*
 * Binds the two station spinners and the llBusTime layout of a SearchBusFragment and wires the
 * search button to its onSearchClick handler; unbind nulls only the three view fields.
 */
package com.zensalia.thalayatukar.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensalia.thalayatukar.R;

public class SearchBusFragment$$ViewBinder<T extends SearchBusFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spFrom, "field 'spFrom'");
    target.spFrom = finder.castView(view, R.id.spFrom, "field 'spFrom'");
    view = finder.findRequiredView(source, R.id.spTo, "field 'spTo'");
    target.spTo = finder.castView(view, R.id.spTo, "field 'spTo'");
    view = finder.findRequiredView(source, R.id.llBusTime, "field 'llBusTime'");
    target.llBusTime = finder.castView(view, R.id.llBusTime, "field 'llBusTime'");
    view = finder.findRequiredView(source, R.id.btSearch, "method 'onSearchClick'");
    // DebouncingOnClickListener ignores taps that arrive before the main thread re-enables it
    // after the previous tap, so a quick double tap runs onSearchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onSearchClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.spFrom = null;
    target.spTo = null;
    target.llBusTime = null;
  }
}
