/*
 * Connects SettingsFragment's name, mobile and notification-switch fields to views in its inflated
 * layout, and routes taps on the share row to onShareClick. ButterKnife.bind runs bind from
 * onCreateView, and unbind runs from onDestroyView.
 */
package com.zensalia.thalayatukar.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.angads25.toggle.LabeledSwitch;
import com.zensalia.thalayatukar.R;

public class SettingsFragment$$ViewBinder<T extends com.zensalia.thalayatukar.fragments.SettingsFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is absent, and castView throws if the view is not of
		// the field's type; the quoted text names the field in either error.
		view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
		target.tvMobile = finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
		view = finder.findRequiredView(source, R.id.btNotification, "field 'btNotification'");
		target.btNotification = finder.castView(view, R.id.btNotification, "field 'btNotification'");
		view = finder.findRequiredView(source, R.id.llShare, "method 'onShareClick'");
		// The debouncing listener filters rapid repeat taps before it calls onShareClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onShareClick();
			}
		});
	}

	/**
	 * Only the three view fields are nulled; the share row's click listener is left in place.
	 */
	@Override public void unbind(T target) {
		target.tvName = null;
		target.tvMobile = null;
		target.btNotification = null;
	}
}
