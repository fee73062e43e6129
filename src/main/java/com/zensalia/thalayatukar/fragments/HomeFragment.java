/*
 * Shows the app's home screen: a flipping row of advert slides above a grid of tiles. Each tile
 * swaps a section fragment into the activity's flContent container, or starts an activity.
 * onCreateView binds the views, shows and titles the action bar, builds the slideshow from the
 * shared Constants.homeSlides list, and makes a tap on the current slide open a full-screen advert
 * dialog. onViewCreated then clears the launcher badge and the stored badge count. Every tile
 * handler resets the shared Constants.isAdShown flag before it navigates.
 */
package com.zensalia.thalayatukar.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.activities.HospitalsActivity;
import com.zensalia.thalayatukar.utils.Constants;
import com.zensalia.thalayatukar.utils.Functions;
import com.koushikdutta.ion.Ion;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * This is a framework Fragment, so it uses getFragmentManager and not a support manager.
 */
public class HomeFragment extends Fragment {
    /**
     * Filled by ButterKnife.bind in onCreateView and nulled again by unbind in onDestroyView.
     * Between those two calls it refers to the live flipper.
     */
    @Bind(R.id.vfSlides)
    ViewFlipper vfSlides;
    /**
     * Set in onCreateView and read in onViewCreated. That works because the framework calls
     * onCreateView first; reading it earlier would fail on null.
     */
    SharedPreferences sp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // The view is not attached to the container here (false), because the fragment manager
        // adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before any use of vfSlides below, or startFlip and the click listener
        // setup would fail on a null field.
        ButterKnife.bind(this, rootView);
        // The same preference file name is used by the other fragments shown, so the badge count
        // written in onViewCreated lives in the shared app preferences.
        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);
        // Other screens may hide the action bar, so it is shown again when home is opened. The
        // home screen always resets the title to the app name.
        if (!((AppCompatActivity) getActivity()).getSupportActionBar().isShowing()) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        }
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.app_name));
        // Without this call the framework never calls onCreateOptionsMenu, and the settings icon
        // would not appear.
        setHasOptionsMenu(true);
        // Functions.changeOrder runs before startFlip, so the slide views are built after it
        // returns.
        Functions.changeOrder();
        startFlip();
        // One listener covers the whole flipper, so a tap acts on whichever slide is showing at
        // that moment.
        vfSlides.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The displayed child index is used as an index into Constants.homeSlides. This
                // relies on startFlip adding exactly one child per list entry, in list order. For
                // example, child 2 maps to entry 2, and "offer_home_slide.png" becomes
                // "offer_full_screen.png". An index past the end of the list throws, and the catch
                // below turns the tap into a no-op.
                try {
                    // Show the full-screen version of the currently displayed slide
                    Constants.fullScreenImage = Constants.homeSlides.get(vfSlides.getDisplayedChild()).replace("home_slide", "full_screen");

                    // The dialog reads the image name from Constants.fullScreenImage, which is why
                    // that field is set before the dialog is shown.
                    FragmentManager fm = getFragmentManager();
                    AdsDialogFragment adsDialogFragment = new AdsDialogFragment();
                    adsDialogFragment.show(fm, "Ads Fragment");
                } catch (Exception e) {
                    // Any failure, such as a bad index or a missing list, is only printed, and the
                    // home screen stays as it is.
                    e.printStackTrace();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opening home clears the app icon's badge. The stored count is also set to 0 so that
        // later code counting notifications starts again from zero.
        ShortcutBadger.removeCount(getActivity());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("BADGE_COUNT", 0);
        // commit writes synchronously, so the zero is on disk before this method returns.
        editor.commit();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu_home menu adds the settings item that onOptionsItemSelected handles below.
        inflater.inflate(R.menu.menu_home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The settings screen replaces the home content and goes on the back stack, so Back
            // returns to home. Returning true marks the item as handled; other items go on to the
            // superclass.
            case R.id.ic_setings:
                SettingsFragment settingsFragment = new SettingsFragment();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.flContent, settingsFragment, "sub_frag");
                fragmentTransaction.commit();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every tile handler follows the same pattern. It clears Constants.isAdShown, then replaces
     * whatever is in flContent with a new fragment and adds the swap to the back stack, so Back
     * restores this home fragment.
     */
    @OnClick(R.id.llTrainTiming)
    public void onTrainClick() {
        Constants.isAdShown = false;
        SearchTrainFragment searchFragment = new SearchTrainFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        // The search screens and category lists are added under the tag "sub_frag"; notifications,
        // emergency, care plus, multimart and feedback use "result_frag".
        fragmentTransaction.replace(R.id.flContent, searchFragment, "sub_frag");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.llNotifications)
    public void onNotificationClick() {
        Constants.isAdShown = false;
        NotificationsFragment notificationsFragment = new NotificationsFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flContent, notificationsFragment, "result_frag");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.llNews)
    public void onNewsClick() {
        Constants.isAdShown = false;
        NewsFragment newsFragment = new NewsFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flContent, newsFragment, "sub_frag");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.llEmergency)
    public void onEmergencyClick() {
        Constants.isAdShown = false;
        EmergencyFragment emergencyFragment = new EmergencyFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flContent, emergencyFragment, "result_frag");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.llBustime)
    public void onBusClick() {
        Constants.isAdShown = false;
        SearchBusFragment busSearchFragment = new SearchBusFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flContent, busSearchFragment, "sub_frag");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.llOrganisation)
    public void onOrganisationClick() {
        Constants.isAdShown = false;
        OrganisationCategoryFragment organisationListFragment = new OrganisationCategoryFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flContent, organisationListFragment, "sub_frag");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.llVehicles)
    public void onVehicleClick() {
        Constants.isAdShown = false;
        VehicleCategoryFragment vehicleCategoryFragment = new VehicleCategoryFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flContent, vehicleCategoryFragment, "sub_frag");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.llBloodbank)
    public void onBloodbankClick() {
        Constants.isAdShown = false;
        SearchBloodFragment bbSearchFragment = new SearchBloodFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flContent, bbSearchFragment, "sub_frag");
        fragmentTransaction.commit();
    }

    /**
     * Hospitals is the only tile that starts a new activity instead of swapping a fragment into
     * flContent. The fragment back stack is not involved, and Back finishes that activity.
     */
    @OnClick(R.id.llHospitals)
    public void onHospitalsClick() {
        Constants.isAdShown = false;
        startActivity(new Intent(getActivity(), HospitalsActivity.class));
    }

    @OnClick(R.id.llCareplus)
    public void onCareplusClick() {
        Constants.isAdShown = false;
        CarePlusFragment carePlusFragment = new CarePlusFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flContent, carePlusFragment, "result_frag");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.llInstitutions)
    public void onInstitutionsClick() {
        Constants.isAdShown = false;
        InstitutionCategoryFragment institutionCategoryFragment = new InstitutionCategoryFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flContent, institutionCategoryFragment, "sub_frag");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.llShops)
    public void onShopsClick() {
        Constants.isAdShown = false;
        ShopCategoryFragment shopCategoryFragment = new ShopCategoryFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flContent, shopCategoryFragment, "sub_frag");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.llMultimart)
    public void onMultiClick() {
        Constants.isAdShown = false;
        MultiMartFragment multiMartFragment = new MultiMartFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flContent, multiMartFragment, "result_frag");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.llThozhilaalikal)
    public void onThozhilaalikalClick() {
        Constants.isAdShown = false;
        WorkCategoryFragment workCategoryFragment = new WorkCategoryFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flContent, workCategoryFragment, "sub_frag");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.llJanapradinidhi)
    public void onPoliticianClick() {
        Constants.isAdShown = false;
        PoliticianCategoryFragment politicianCategoryFragment = new PoliticianCategoryFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flContent, politicianCategoryFragment, "sub_frag");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.llTourism)
    public void onTourismClick() {
        Constants.isAdShown = false;
        TourismFragment tourismFragment = new TourismFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flContent, tourismFragment, "sub_frag");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.llTips)
    public void onTipsClick() {
        Constants.isAdShown = false;
        TipsFragment tipsFragment = new TipsFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flContent, tipsFragment, "sub_frag");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.llFeedback)
    public void onFeedbackClick() {
        Constants.isAdShown = false;
        FeedbacksFragment feedbacksFragment = new FeedbacksFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flContent, feedbacksFragment, "result_frag");
        fragmentTransaction.commit();
    }

    /**
     * Unbinding after the superclass nulls vfSlides. Code that runs after this point must not
     * touch the flipper.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Adds one ImageView per name in Constants.homeSlides, in list order. The slide tap handler
     * depends on that order. An empty list adds no children, and the flipper then shows nothing.
     */
    public void startFlip() {
        for (final String slide : Constants.homeSlides) {
            ImageView img = getNewImageView();
            // Ion shows the bundled home_slide_ads drawable until the download finishes. The
            // request URL is the fixed uploads folder followed by the slide's name.
            Ion.with(img)
                    .placeholder(R.drawable.home_slide_ads)
                    .load("http://app.example/AdminPanel/assets/uploads/ads/" + slide);
            // The slide fills the whole flipper. FIT_XY replaces the CENTER_INSIDE set in
            // getNewImageView, so the image is stretched to the flipper's size.
            img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            img.setAdjustViewBounds(true);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            vfSlides.addView(img);
        }
        // Each advance slides the new image in from the right and pushes the old one out to the
        // left.
        vfSlides.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right));
        vfSlides.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left));
        // From here the flipper moves through its children on its own timer; a tap does not stop
        // it.
        vfSlides.startFlipping();
    }

    /**
     * Returns a new ImageView bound to the host activity. startFlip changes its scale type
     * afterwards.
     */
    protected ImageView getNewImageView() {
        ImageView img = new ImageView(getActivity());
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return img;
    }
}
