/*
 * Robolectric tests of the list screens. Each screen test starts from a synced MainActivity, opens
 * a home tile and moves on by tapping buttons, spinner entries or rows, then checks which fragment
 * is current and what its RecyclerView rows show. A second group calls BusController,
 * VehicleController and Functions directly, the controllers on the synced database, to check their
 * loading and conversion rules, including the null results for input they reject. The helpers at
 * the end click, call idle() after each action so the resulting work runs, force a layout so rows
 * exist, and read the snackbar text.
 */
package com.zensalia.thalayatukar;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zensalia.thalayatukar.activities.HospitalsActivity;
import com.zensalia.thalayatukar.activities.MainActivity;
import com.zensalia.thalayatukar.adapters.HospitalPagerAdapter;
import com.zensalia.thalayatukar.controllers.BusController;
import com.zensalia.thalayatukar.controllers.VehicleController;
import com.zensalia.thalayatukar.fragments.BusScheduleFragment;
import com.zensalia.thalayatukar.fragments.EmergencyFragment;
import com.zensalia.thalayatukar.fragments.InstitutionFragment;
import com.zensalia.thalayatukar.fragments.OrganisationFragment;
import com.zensalia.thalayatukar.fragments.PoliticiansFragment;
import com.zensalia.thalayatukar.fragments.SearchBloodFragment;
import com.zensalia.thalayatukar.fragments.SearchBusFragment;
import com.zensalia.thalayatukar.fragments.ShopsFragment;
import com.zensalia.thalayatukar.fragments.TipsDetailFragment;
import com.zensalia.thalayatukar.fragments.TourismDetailFragment;
import com.zensalia.thalayatukar.fragments.TrainTimingFragment;
import com.zensalia.thalayatukar.fragments.VehiclesFragment;
import com.zensalia.thalayatukar.fragments.WorkersFragment;
import com.zensalia.thalayatukar.models.BusTiming;
import com.zensalia.thalayatukar.models.VehicleDriver;
import com.zensalia.thalayatukar.utils.Functions;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list screens: from a home tile the way a user goes, to the rows the synced data gives. */
public class ListsTest extends AppTestBase {

    // ---- screens ----

    @Test
    public void trainTimingShowsTheTrainsOfEachDirection() {
        MainActivity a = launchSynced();
        // In the Shornur direction there are two trains, the first shown with its name and a
        // 12-hour arrival time.
        click(open(a, R.id.llTrainTiming), R.id.btShornur);
        RecyclerView rv = list(current(a));
        assertTrue(current(a) instanceof TrainTimingFragment);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("കണ്ണൂർ - കോയമ്പത്തൂർ എക്സ്പ്രസ്", text(row(rv, 0), R.id.tvName));
        assertEquals("08:05 AM", text(row(rv, 0), R.id.tvArrivalTime));

        // Pops back to the direction choice so the other button can be tapped on the same
        // activity.
        a.getFragmentManager().popBackStackImmediate();
        click(current(a), R.id.btKannur);
        rv = list(current(a));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("കോയമ്പത്തൂർ - കണ്ണൂർ എക്സ്പ്രസ്", text(row(rv, 0), R.id.tvName));
    }

    @Test
    public void busTimingListsTheBusesBetweenTheChosenStops() {
        MainActivity a = launchSynced();
        Fragment search = open(a, R.id.llBustime);
        // choose selects by entry text, so the test does not depend on the spinner's order.
        choose(search, R.id.spFrom, "തലയാട്");
        choose(search, R.id.spTo, "കോഴിക്കോട്");
        click(search, R.id.btSearch);
        assertTrue(current(a) instanceof BusScheduleFragment);
        // The subtitle is the two chosen stop names joined by " - ".
        assertEquals("തലയാട് - കോഴിക്കോട്", a.getSupportActionBar().getSubtitle());
        RecyclerView rv = list(current(a));
        // Three buses; row 1 is checked because row 0 is the fixed service that the BusController
        // test below shows is put first on this route.
        assertEquals(3, rv.getAdapter().getItemCount());
        View r = row(rv, 1);
        assertEquals("ജനത", text(r, R.id.tvName));
        // Times are shown in 12-hour form with AM or PM.
        assertEquals("06:30 AM", text(r, R.id.tvFromTime));
        assertEquals("08:10 AM", text(r, R.id.tvToTime));
    }

    @Test
    public void emergencyListsNumbersAndTapOpensTheDialer() {
        MainActivity a = launchSynced();
        Fragment f = open(a, R.id.llEmergency);
        assertTrue(f instanceof EmergencyFragment);
        RecyclerView rv = list(f);
        assertEquals(3, rv.getAdapter().getItemCount());
        View r = row(rv, 0);
        assertEquals("ആംബുലൻസ്", text(r, R.id.tvName));
        // Tapping the call area must start a dial intent, not a call, with the row's number as a
        // tel: URI.
        r.findViewById(R.id.llCall).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9447000201", dial.getDataString());
    }

    @Test
    public void organisationCategoryListsItsOrganisations() {
        MainActivity a = launchSynced();
        // Row 2 of the category list is the category expected to hold exactly one organisation.
        Fragment f = tapRow(a, open(a, R.id.llOrganisation), 2);
        assertTrue(f instanceof OrganisationFragment);
        assertEquals(1, list(f).getAdapter().getItemCount());
        assertEquals("യുവ രക്തദാന സേന", text(row(list(f), 0), R.id.tvName));
    }

    @Test
    public void vehicleCategoryListsDriversUnderTypeHeads() {
        MainActivity a = launchSynced();
        // Row 1 of the vehicle categories lists drivers under type header rows, so two types with
        // one driver each give four items.
        Fragment f = tapRow(a, open(a, R.id.llVehicles), 1);
        assertTrue(f instanceof VehiclesFragment);
        RecyclerView rv = list(f);
        assertEquals(4, rv.getAdapter().getItemCount());
        // The header row shows the type with a trailing space, unlike getType in the controller
        // test below.
        assertEquals("ജീപ്പ് ", text(row(rv, 0), R.id.tvHead));
        assertEquals("ജോസഫ് വി", text(row(rv, 1), R.id.tvName));
    }

    @Test
    public void bloodBankListsDonorsOfTheChosenGroup() {
        MainActivity a = launchSynced();
        Fragment f = open(a, R.id.llBloodbank);
        assertTrue(f instanceof SearchBloodFragment);
        ((Spinner) f.getView().findViewById(R.id.spGroup)).setSelection(1);
        click(f, R.id.btSearch);
        RecyclerView rv = list(f);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("അനിൽ കുമാർ", text(row(rv, 0), R.id.tvName));
        // A successful search leaves the error text hidden.
        assertEquals(View.GONE, f.getView().findViewById(R.id.tvError).getVisibility());
    }

    @Test
    public void hospitalsTileOpensHospitalAndDoctorTabs() {
        MainActivity a = launchSynced();
        a.findViewById(R.id.llHospitals).performClick();
        idle();
        // The Hospitals tile starts a separate activity, so it is built here from the recorded
        // intent rather than followed.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(HospitalsActivity.class.getName(), intent.getComponent().getClassName());
        HospitalsActivity h = Robolectric.buildActivity(HospitalsActivity.class, intent).setup().get();
        // Idling before reading the pager lets its page fragments create their views, which
        // getView() below needs.
        idle();
        HospitalPagerAdapter pager = (HospitalPagerAdapter) ((ViewPager) h.findViewById(R.id.vpHospitals)).getAdapter();
        assertEquals("സ്ഥാപനങ്ങൾ", pager.getPageTitle(0));
        // Both tabs use the rvItem id, so each list is looked up inside its own page fragment's
        // view.
        RecyclerView hospitals = (RecyclerView) pager.getItem(0).getView().findViewById(R.id.rvItem);
        RecyclerView doctors = (RecyclerView) pager.getItem(1).getView().findViewById(R.id.rvItem);
        assertEquals(3, hospitals.getAdapter().getItemCount());
        assertEquals("കുടുംബാരോഗ്യ കേന്ദ്രം", text(row(hospitals, 0), R.id.tvName));
        assertEquals(3, doctors.getAdapter().getItemCount());
        assertEquals("ഡോ. ഷീജ എം", text(row(doctors, 0), R.id.tvName));
    }

    @Test
    public void institutionCategoryListsItsInstitutions() {
        MainActivity a = launchSynced();
        Fragment f = tapRow(a, open(a, R.id.llInstitutions), 2);
        assertTrue(f instanceof InstitutionFragment);
        assertEquals(2, list(f).getAdapter().getItemCount());
        assertEquals("ജുമാ മസ്ജിദ്", text(row(list(f), 0), R.id.tvName));
        // the server sent no phone for the second: it is stored and shown empty, not as "null"
        assertEquals("", text(row(list(f), 1), R.id.tvPhone));
    }

    @Test
    public void shopCategoryListsItsShops() {
        MainActivity a = launchSynced();
        Fragment f = tapRow(a, open(a, R.id.llShops), 0);
        assertTrue(f instanceof ShopsFragment);
        assertEquals(2, list(f).getAdapter().getItemCount());
        assertEquals("അശ്വതി സ്റ്റോഴ്സ്", text(row(list(f), 0), R.id.tvName));
    }

    @Test
    public void workCategoryListsItsWorkers() {
        MainActivity a = launchSynced();
        Fragment f = tapRow(a, open(a, R.id.llThozhilaalikal), 0);
        assertTrue(f instanceof WorkersFragment);
        assertEquals(2, list(f).getAdapter().getItemCount());
        assertEquals("ബിജു എം", text(row(list(f), 0), R.id.tvName));
    }

    @Test
    public void politicianCategoryListsItsPoliticians() {
        MainActivity a = launchSynced();
        Fragment f = tapRow(a, open(a, R.id.llJanapradinidhi), 0);
        assertTrue(f instanceof PoliticiansFragment);
        assertEquals(2, list(f).getAdapter().getItemCount());
        assertEquals("ലീല ദേവി", text(row(list(f), 0), R.id.tvName));
        // no phone2 from the server: the second number's row stays hidden
        assertEquals(View.GONE, row(list(f), 0).findViewById(R.id.llPhone2).getVisibility());
    }

    @Test
    public void tourismRowOpensItsDetail() {
        MainActivity a = launchSynced();
        Fragment f = open(a, R.id.llTourism);
        assertEquals(2, list(f).getAdapter().getItemCount());
        assertEquals("കക്കയം ഡാം", text(row(list(f), 0), R.id.tvHead));
        // The detail screen repeats the row's heading as its title.
        Fragment detail = tapRow(a, f, 0);
        assertTrue(detail instanceof TourismDetailFragment);
        assertEquals("കക്കയം ഡാം", text(detail.getView(), R.id.tvTitle));
        assertTrue(text(detail.getView(), R.id.tvBody).startsWith("വനത്താൽ ചുറ്റപ്പെട്ട"));
    }

    @Test
    public void tipsRowOpensItsDetail() {
        MainActivity a = launchSynced();
        Fragment f = open(a, R.id.llTips);
        assertEquals(2, list(f).getAdapter().getItemCount());
        Fragment detail = tapRow(a, f, 0);
        assertTrue(detail instanceof TipsDetailFragment);
        assertEquals("കൊതുക് നിവാരണം", text(detail.getView(), R.id.tvTitle));
        assertTrue(text(detail.getView(), R.id.tvBody).startsWith("വീടിന് ചുറ്റും"));
    }

    // ---- rules ----

    @Test
    public void searchWithoutValidChoiceShowsMessageAndOpensNothing() {
        MainActivity a = launchSynced();
        Fragment bus = open(a, R.id.llBustime);
        // Each rejected search is checked before the next, because snackbar() asserts exactly one
        // is on screen and then lets it time out.
        click(bus, R.id.btSearch);
        assertEquals("Choose From", snackbar(a));
        choose(bus, R.id.spFrom, "തലയാട്");
        click(bus, R.id.btSearch);
        assertEquals("Choose To", snackbar(a));
        // The same stop at both ends is rejected even though each choice alone is valid.
        choose(bus, R.id.spTo, "തലയാട്");
        click(bus, R.id.btSearch);
        assertEquals("Same location selected", snackbar(a));
        // No rejected search leaves the search screen.
        assertTrue(current(a) instanceof SearchBusFragment);

        a.getFragmentManager().popBackStackImmediate();
        Fragment blood = open(a, R.id.llBloodbank);
        click(blood, R.id.btSearch);
        assertEquals("Choose blood group", snackbar(a));
        // A rejected blood search leaves the list with no adapter at all, not an empty one.
        assertNull(list(blood).getAdapter());
    }

    @Test
    public void busTimingAddsTheFixedServiceFirstOnItsTwoRoutes() {
        BusController bus = new BusController(launchSynced().getDbHelper(), "0", sp);
        // On tld to kkd the fixed service comes first with fixed times 06:05 and 07:55 and a fixed
        // from station, not the one passed in.
        ArrayList<BusTiming> tld = bus.loadTiming("tld", "kkd", "തലയാട്", "കോഴിക്കോട്");
        assertEquals(3, tld.size());
        assertEquals("കെ എസ് ആർ ടി സി", tld.get(0).getBusName());
        assertEquals("06:05", tld.get(0).getFromTime());
        assertEquals("07:55", tld.get(0).getToTime());
        assertEquals("കട്ടിപ്പാറ", tld.get(0).getFromStation());
        assertEquals("ജനത", tld.get(1).getBusName());
        assertEquals("സൗപർണിക", tld.get(2).getBusName());

        // On ktpr to kkd the fixed service takes the passed from name as its station, unlike on
        // tld, and the stored bus follows at 07:35.
        ArrayList<BusTiming> ktpr = bus.loadTiming("ktpr", "kkd", "from", "to");
        assertEquals(2, ktpr.size());
        assertEquals("കെ എസ് ആർ ടി സി", ktpr.get(0).getBusName());
        assertEquals("from", ktpr.get(0).getFromStation());
        assertEquals("07:35", ktpr.get(1).getFromTime());

        // The reverse direction returns just one entry, the bus leaving at 14:00.
        ArrayList<BusTiming> back = bus.loadTiming("kkd", "tld", "കോഴിക്കോട്", "തലയാട്");
        assertEquals(1, back.size());
        assertEquals("14:00", back.get(0).getFromTime());
        // A pair with no buses gives null, not an empty list.
        assertNull(bus.loadTiming("kkm", "vyd", "കക്കയം", "വയലട"));
    }

    @Test
    public void vehicleLoadersFollowTheCategoryBranches() {
        VehicleController vehicles = new VehicleController(launchSynced().getDbHelper(), "0", sp);
        // Auto drivers come back as plain rows with no header entry.
        ArrayList<VehicleDriver> autos = vehicles.loadAutoDrivers();
        assertEquals(1, autos.size());
        assertFalse(autos.get(0).isHead());
        assertEquals("അഷ്റഫ് പി", autos.get(0).getVehicleName());

        ArrayList<VehicleDriver> rent = vehicles.loadRentCar();
        assertEquals(1, rent.size());
        assertEquals("ദിലീപ് ആർ", rent.get(0).getVehicleName());

        // Category 2 gives a header entry per type, carrying the type id and name, each followed
        // by that type's drivers.
        ArrayList<VehicleDriver> taxis = vehicles.loadDrivers("2");
        assertEquals(4, taxis.size());
        assertTrue(taxis.get(0).isHead());
        assertEquals("2", taxis.get(0).getTypeId());
        assertEquals("ജീപ്പ്", taxis.get(0).getType());
        assertEquals("ജോസഫ് വി", taxis.get(1).getVehicleName());
        assertTrue(taxis.get(2).isHead());
        assertEquals("കാർ", taxis.get(2).getType());
        assertEquals("സനിൽ കെ", taxis.get(3).getVehicleName());
    }

    @Test
    public void functionsConvertDatesAndTimes() {
        // Day 32 of January is not rejected: the date rolls over to the first of February.
        assertEquals("2017-12-25", Functions.convertToSqlDate("25-12-2017"));
        assertEquals("2018-02-01", Functions.convertToSqlDate("32-01-2018"));
        assertEquals("25-12-2017", Functions.convertToNormalDate("2017-12-25"));
        // 24-hour times become 12-hour with AM or PM; for example 00:30 becomes 12:30 AM.
        assertEquals("02:05 PM", Functions.convertTime("14:05"));
        assertEquals("12:30 AM", Functions.convertTime("00:30"));
        // Input in another pattern gives null instead of throwing.
        assertNull(Functions.convertToSqlDate("25/12/2017"));
        assertNull(Functions.convertTime("noon"));
    }

    // ---- helpers ----

    /** Taps a home tile; returns the section it put into flContent. */
    private static Fragment open(MainActivity a, int tile) {
        a.findViewById(tile).performClick();
        // idle lets the tile's fragment change finish so current(a) returns the new section.
        idle();
        return current(a);
    }

    private static void click(Fragment f, int id) {
        // Clicks a view inside the fragment's own view, then lets the resulting work run before
        // returning.
        f.getView().findViewById(id).performClick();
        idle();
    }

    /** Selects the spinner entry with this text, as picking it from the dropdown does. */
    private static void choose(Fragment f, int spinnerId, String entry) {
        Spinner spinner = (Spinner) f.getView().findViewById(spinnerId);
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are compared with equals, so the adapter items must be the entry strings
            // themselves.
            if (entry.equals(adapter.getItem(i))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        // Failing here keeps a missing entry from turning into a confusing wrong selection later.
        throw new AssertionError("no entry " + entry);
    }

    private static RecyclerView list(Fragment f) {
        // Every list screen here uses rvItem as its RecyclerView id.
        return (RecyclerView) f.getView().findViewById(R.id.rvItem);
    }

    /** Lays the list out and returns the view of row n. */
    private static View row(RecyclerView rv, int n) {
        // A forced measure and layout at 1000 by 5000 pixels binds view holders for the rows that
        // fit; a row beyond that height has no holder, and the lookup below returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    /** Taps row n of the fragment's list; returns what flContent shows then. */
    private static Fragment tapRow(MainActivity a, Fragment f, int n) {
        // The row's own itemView is clicked, not a child of it.
        row(list(f), n).performClick();
        idle();
        return current(a);
    }

    /** Text of the snackbar now shown; lets it time out so the next one starts fresh. */
    private static String snackbar(MainActivity a) {
        List<TextView> found = new ArrayList<>();
        // Searches the whole window tree, and exactly one snackbar text must be on screen.
        collect(a.getWindow().getDecorView(), found);
        assertEquals(1, found.size());
        String shown = found.get(0).getText().toString();
        // Advancing the main looper by 5 seconds lets the snackbar time out and go, so the next
        // call finds only the new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shown;
    }

    private static void collect(View v, List<TextView> found) {
        // Depth-first walk that collects every view with the snackbar_text id.
        if (v.getId() == R.id.snackbar_text) found.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
        }
    }
}
