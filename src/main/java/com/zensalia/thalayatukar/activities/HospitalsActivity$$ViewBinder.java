/*
 * Connects the four views of HospitalsActivity's layout to the activity's fields by id, and clears
 * them again. bind looks up each id in the given source with findRequiredView, so the layout must
 * already be set. It casts the view to the field's type and passes the field name as the text for
 * the error on a missing view.
 */
package com.zensalia.thalayatukar.activities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;

public class HospitalsActivity$$ViewBinder<T extends HospitalsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hospitalTabs, "field 'hospitalTabs'");
    target.hospitalTabs = finder.castView(view, R.id.hospitalTabs, "field 'hospitalTabs'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.vpHospitals, "field 'vpHospitals'");
    target.vpHospitals = finder.castView(view, R.id.vpHospitals, "field 'vpHospitals'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
  }

  /**
   * Nulls every field that bind set. After ButterKnife.unbind runs in onDestroy, the activity then
   * keeps no references to its views.
   */
  @Override
  public void unbind(T target) {
    target.hospitalTabs = null;
    target.toolbar = null;
    target.vpHospitals = null;
    target.appBar = null;
  }
}
