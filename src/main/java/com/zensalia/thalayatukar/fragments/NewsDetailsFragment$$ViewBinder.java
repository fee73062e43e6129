/*
 * Connects the five view fields of NewsDetailsFragment to views found in an inflated layout and
 * later clears them. bind resolves each id under source and stops with a failure naming the field
 * if one is absent. It casts the found view to the field's declared type, so a layout id pointing
 * at the wrong widget class fails at bind time.
 */
package com.zensalia.thalayatukar.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;

public class NewsDetailsFragment$$ViewBinder<T extends NewsDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivNews, "field 'ivNews'");
    target.ivNews = finder.castView(view, R.id.ivNews, "field 'ivNews'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvBody, "field 'tvBody'");
    target.tvBody = finder.castView(view, R.id.tvBody, "field 'tvBody'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.vfBottom, "field 'vfBottom'");
    target.vfBottom = finder.castView(view, R.id.vfBottom, "field 'vfBottom'");
  }

  /**
   * Nulls exactly the fields bind set, so the discarded views are no longer referenced from the
   * fragment.
   */
  @Override public void unbind(T target) {
    target.ivNews = null;
    target.tvTitle = null;
    target.tvBody = null;
    target.tvDate = null;
    target.vfBottom = null;
  }
}
