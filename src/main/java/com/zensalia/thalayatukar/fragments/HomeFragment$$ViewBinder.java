/*
 * Connects HomeFragment's home layout to the fragment. bind looks up every required view by id in
 * the source, stores the slide flipper in the target's vfSlides field, and gives each tile view a
 * click listener that calls one matching handler on the target. unbind runs when the fragment
 * releases its views and clears the one stored field. The click listeners stay on the views they
 * were set on.
 */
package com.zensalia.thalayatukar.fragments;

import com.zensalia.thalayatukar.R;

/**
 * The type bound lets bind write to HomeFragment's package-visible vfSlides field and call its
 * public click handlers without casting.
 */
public class HomeFragment$$ViewBinder<T extends com.zensalia.thalayatukar.fragments.HomeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The lookup order matches the layout ids one to one. A required lookup stops bind as soon as an
   * id is missing, so the fields and listeners that come after it are left unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // castView turns the found view into the field's declared type, ViewFlipper. The quoted
    // description goes into the error message if the view is absent or is of another type.
    target.vfSlides = finder.castView((android.view.View) finder.findRequiredView(source, R.id.vfSlides, "field 'vfSlides'"), R.id.vfSlides, "field 'vfSlides'");
    android.view.View view1;
    // view1 is reused for each tile because only the listener has to outlive the lookup. The
    // description names the handler method, so a missing id is reported against the method that
    // needs it.
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llTrainTiming, "method 'onTrainClick'");
    // ButterKnife's debouncing listener uses one enabled flag shared by all such listeners. After
    // a click it blocks further debounced clicks until the main thread re-enables them. A fast
    // double tap, or taps on two tiles in the same frame, therefore runs only the first handler.
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The clicked view p0 is ignored; each listener is tied to a single handler, so the view
        // is not needed to pick one.
        target.onTrainClick();
      }
    });
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llNotifications, "method 'onNotificationClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onNotificationClick();
      }
    });
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llNews, "method 'onNewsClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onNewsClick();
      }
    });
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llEmergency, "method 'onEmergencyClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onEmergencyClick();
      }
    });
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llBustime, "method 'onBusClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBusClick();
      }
    });
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llOrganisation, "method 'onOrganisationClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onOrganisationClick();
      }
    });
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llVehicles, "method 'onVehicleClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onVehicleClick();
      }
    });
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llBloodbank, "method 'onBloodbankClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBloodbankClick();
      }
    });
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llHospitals, "method 'onHospitalsClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onHospitalsClick();
      }
    });
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llCareplus, "method 'onCareplusClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCareplusClick();
      }
    });
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llInstitutions, "method 'onInstitutionsClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onInstitutionsClick();
      }
    });
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llShops, "method 'onShopsClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onShopsClick();
      }
    });
    // The multimart tile calls onMultiClick; the handler name does not follow the tile's id.
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llMultimart, "method 'onMultiClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onMultiClick();
      }
    });
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llThozhilaalikal, "method 'onThozhilaalikalClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onThozhilaalikalClick();
      }
    });
    // The representatives tile calls onPoliticianClick, so the handler name again differs from the
    // id.
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llJanapradinidhi, "method 'onPoliticianClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onPoliticianClick();
      }
    });
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llTourism, "method 'onTourismClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onTourismClick();
      }
    });
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llTips, "method 'onTipsClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onTipsClick();
      }
    });
    view1 = (android.view.View) finder.findRequiredView(source, R.id.llFeedback, "method 'onFeedbackClick'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onFeedbackClick();
      }
    });
  }

  /**
   * Only vfSlides is nulled, because it is the only view this binder stores in the fragment. The
   * tiles are reached only through their listeners.
   */
  @Override public void unbind(T target) {
    target.vfSlides = null;
  }
}
