/*
 * Links TourismDetailFragment's image, title, body and bottom flipper fields to views in its
 * inflated layout when ButterKnife binds it. unbind, called from onDestroyView, nulls all four.
 */
package com.zensalia.thalayatukar.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;

public class TourismDetailFragment$$ViewBinder<T extends com.zensalia.thalayatukar.fragments.TourismDetailFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Every view is required. An id absent from the layout, or a view that cannot be cast to
		// the field's type, throws with the quoted field name.
		view = finder.findRequiredView(source, R.id.ivItem, "field 'ivItem'");
		target.ivItem = finder.castView(view, R.id.ivItem, "field 'ivItem'");
		view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tvBody, "field 'tvBody'");
		target.tvBody = finder.castView(view, R.id.tvBody, "field 'tvBody'");
		view = finder.findRequiredView(source, R.id.vfBottom, "field 'vfBottom'");
		target.vfBottom = finder.castView(view, R.id.vfBottom, "field 'vfBottom'");
	}

	@Override public void unbind(T target) {
		target.ivItem = null;
		target.tvTitle = null;
		target.tvBody = null;
		target.vfBottom = null;
	}
}
