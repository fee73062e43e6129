/*
 * Binds TipsFragment's tip list and bottom flipper to views in its inflated layout when
 * ButterKnife.bind runs in onCreateView, and nulls both on unbind. A missing or wrongly typed view
 * throws with the quoted field name.
 */
package com.zensalia.thalayatukar.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;

public class TipsFragment$$ViewBinder<T extends com.zensalia.thalayatukar.fragments.TipsFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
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
