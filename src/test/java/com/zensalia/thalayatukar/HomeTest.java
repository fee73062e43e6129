/*
 * Robolectric tests that drive MainActivity through its home screen: the first-launch welcome
 * dialog, the home tiles and slide flipper, the update and rating prompts counted over repeated
 * launches, the full-screen ad shown on a slide tap or on Back from a result screen, and the
 * settings screen. Each test sets state in the shared preferences sp before launching. It then
 * reads the outcome from the shown dialogs, the current fragment, the ad dialog fragment returned
 * by ad() or static fields of Constants. Asynchronous results are awaited with waitFor conditions
 * before any assertion reads them.
 */
package com.zensalia.thalayatukar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.github.angads25.toggle.LabeledSwitch;
import com.zensalia.thalayatukar.activities.MainActivity;
import com.zensalia.thalayatukar.fragments.EmergencyFragment;
import com.zensalia.thalayatukar.fragments.HomeFragment;
import com.zensalia.thalayatukar.fragments.SettingsFragment;
import com.zensalia.thalayatukar.utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Welcome dialog, home screen, update and rating prompts, ads, settings. */
public class HomeTest extends AppTestBase {

    @Test
    public void firstLaunchShowsWelcomeUntilDontShowIsChecked() {
        // Removing the key, rather than setting it, makes the app see a first launch whatever an
        // earlier setup wrote; the end of the test expects the key written as false.
        sp.edit().remove("IS_FIRST_LAUNCH").commit();
        launch();
        // More than one dialog can be up at launch, so this only waits for any dialog, and the
        // loop below picks out the one holding btOK.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = null;
        // The last shown dialog with a btOK view wins, so an earlier dialog with the same layout
        // is ignored.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.btOK) != null) dialog = shown;
        }
        assertNotNull(dialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.welcome_message), ((TextView) dialog.findViewById(R.id.dialogBody)).getText().toString());
        ((CheckBox) dialog.findViewById(R.id.cbDontShow)).setChecked(true);
        dialog.findViewById(R.id.btOK).performClick();
        assertFalse(dialog.isShowing());
        // A default of true means this passes only if the key was actually written as false.
        assertFalse(sp.getBoolean("IS_FIRST_LAUNCH", true));
    }

    @Test
    public void homeShowsTitleTilesAndSyncedSlides() {
        // The sync run comes first so the slides are stored; the second launch is the one
        // inspected.
        launchSynced();
        MainActivity activity = launch().get();
        assertEquals(activity.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(current(activity) instanceof HomeFragment);
        for (int tile : new int[]{R.id.llTrainTiming, R.id.llBustime, R.id.llNotifications, R.id.llNews, R.id.llEmergency,
                R.id.llOrganisation, R.id.llVehicles, R.id.llBloodbank, R.id.llHospitals, R.id.llCareplus, R.id.llInstitutions,
                R.id.llShops, R.id.llMultimart, R.id.llThozhilaalikal, R.id.llJanapradinidhi, R.id.llTourism, R.id.llTips, R.id.llFeedback}) {
            // isShown also checks every ancestor's visibility, so each tile must really be on
            // screen, not just in the layout.
            assertTrue(activity.findViewById(tile).isShown());
        }
        ViewFlipper slides = activity.findViewById(R.id.vfSlides);
        // Two slides come from the synced data, and the flipper must already be auto-flipping.
        assertEquals(2, slides.getChildCount());
        assertTrue(slides.isFlipping());
    }

    /**
     * Counts the AlertDialogs shown so far in this test whose title equals the text;
     * String.valueOf turns a missing title into "null" instead of throwing.
     */
    private static long shown(String title) {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof AlertDialog
                && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))).count();
    }

    @Test
    public void launchOffersNewerVersionThenAsksForRatingAfterFiveLaunches() {
        launch();
        waitFor(() -> shown("Update available") == 1);
        // The first launch offers an update whose message must name the newer version 1.1.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1.1"));
        // Three more launches make four in all, which must not yet bring a rating prompt; the
        // fifth launch below brings exactly one, and the count is cumulative.
        for (int i = 0; i < 3; i++) {
            launch();
        }
        assertEquals(0, shown("Rate this app"));
        launch();
        assertEquals(1, shown("Rate this app"));
    }

    @Test
    public void tappingSlideShowsItsFullScreenAd() {
        launchSynced();
        MainActivity activity = launch().get();
        ViewFlipper slides = activity.findViewById(R.id.vfSlides);
        // The displayed slide is read before the tap so the expected ad name can be derived from
        // it.
        String slide = Constants.homeSlides.get(slides.getDisplayedChild());
        slides.performClick();
        waitFor(() -> ad(activity) != null);
        // The ad name is the slide name with home_slide replaced by full_screen; for example a
        // slide named a_home_slide gives a_full_screen.
        assertEquals(slide.replace("home_slide", "full_screen"), Constants.fullScreenImage);
        assertTrue(ad(activity).getDialog().isShowing());
        // Tapping the ad image must close the ad; the wait ends once ad(activity) returns null.
        ad(activity).getView().findViewById(R.id.ivAds).performClick();
        waitFor(() -> ad(activity) == null);
    }

    /** A second start after the sync (so the full-screen ads are stored), on the Emergency result screen. */
    private static MainActivity emergencyAfterSync() {
        launchSynced();
        return emergency(launch().get());
    }

    /** Opens the Emergency tile, a result screen. */
    private static MainActivity emergency(MainActivity activity) {
        activity.findViewById(R.id.llEmergency).performClick();
        waitFor(() -> current(activity) instanceof EmergencyFragment);
        return activity;
    }

    @Test
    public void backFromResultScreenShowsOneAdThenGoesBack() {
        MainActivity activity = emergencyAfterSync();
        // The first Back from a result screen shows an ad instead of leaving, so the Emergency
        // fragment stays current below.
        activity.onBackPressed();
        waitFor(() -> ad(activity) != null);
        // The ad shown must be one of the stored full-screen ads.
        assertTrue(Constants.fullScreens.contains(Constants.fullScreenImage));
        assertTrue(current(activity) instanceof EmergencyFragment);
        ad(activity).dismiss();
        waitFor(() -> ad(activity) == null);
        // The second Back goes to the default handling (Robolectric's host answers it by finishing).
        activity.onBackPressed();
        // idle lets the Back handling run before the check that no second ad came up.
        idle();
        assertNull(ad(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithNoStoredAdsGoesBackAtOnce() {
        sp.edit().putBoolean("IS_REGISTERED_NEW", false).commit(); // no sync, so no ads
        MainActivity activity = emergency(launch().get());
        // With no stored ads, the first Back finishes the activity at once, with no ad dialog in
        // between.
        activity.onBackPressed();
        idle();
        assertNull(ad(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithAdIndexPastTheEndShowsTheFirstAd() {
        MainActivity activity = emergencyAfterSync();
        // An index two past the end must fall back to the first ad rather than fail; for example
        // with 3 stored ads the index is 5 and fullScreens.get(0) is shown.
        Constants.currentAdIndex = Constants.fullScreens.size() + 2;
        activity.onBackPressed();
        waitFor(() -> ad(activity) != null);
        assertEquals(Constants.fullScreens.get(0), Constants.fullScreenImage);
    }

    @Test
    public void settingsShowsUserStoresNotifySwitchAndSharesApp() {
        // These stored values are what the settings screen must show as name and mobile.
        sp.edit().putString("USER_NAME", "Rajesh K").putString("USER_MOBILE", "9447000001").commit();
        MainActivity activity = launch().get();
        // Settings is reached through the options menu item, the way a tap on the toolbar icon
        // would.
        shadowOf(activity).clickMenuItem(R.id.ic_setings);
        waitFor(() -> current(activity) instanceof SettingsFragment);
        assertEquals("Settings", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Rajesh K", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("9447000001", ((TextView) activity.findViewById(R.id.tvMobile)).getText().toString());
        LabeledSwitch notify = activity.findViewById(R.id.btNotification);
        notify.performClick();
        // The first click turns notifications on, read back through the preferences named by
        // MY_PREF.
        assertTrue(activity.getSharedPreferences(activity.getString(R.string.MY_PREF), Context.MODE_PRIVATE).getBoolean("IS_NOTIFY", false));
        notify.performClick();
        // The second click turns it off again; a default of true means only a written false
        // passes.
        assertFalse(sp.getBoolean("IS_NOTIFY", true));
        activity.findViewById(R.id.llShare).performClick();
        // The share tile starts a chooser, and the real ACTION_SEND intent is wrapped in its
        // EXTRA_INTENT extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://"));
    }
}
