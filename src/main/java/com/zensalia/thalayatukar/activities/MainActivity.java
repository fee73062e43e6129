/*
 * Hosts the main screen: it picks the first fragment from an optional "target" intent extra, shows
 * a welcome dialog until the user opts out, and syncs local data sets with the server. The sync
 * runs in checkForUpdates, which is called from onCreate and again by a connectivity receiver that
 * onResume registers and onPause removes. Back presses on fragments tagged "push_result" or
 * "result_frag" first show a full-screen ad, and the steps share state through Constants.isAdShown
 * and Constants.currentAdIndex. A separate updater library is started in checkUpdate and ended in
 * onDestroy.
 */
package com.zensalia.thalayatukar.activities;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.fernandodev.easyratingdialog.library.EasyRatingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zensalia.thalayatukar.Application;
import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.controllers.BusController;
import com.zensalia.thalayatukar.controllers.DoctorController;
import com.zensalia.thalayatukar.controllers.DonorController;
import com.zensalia.thalayatukar.controllers.EmergencyController;
import com.zensalia.thalayatukar.controllers.HospitalController;
import com.zensalia.thalayatukar.controllers.ImageController;
import com.zensalia.thalayatukar.controllers.InstitutionController;
import com.zensalia.thalayatukar.controllers.OrganisationController;
import com.zensalia.thalayatukar.controllers.PoliticianController;
import com.zensalia.thalayatukar.controllers.ShopController;
import com.zensalia.thalayatukar.controllers.TipsController;
import com.zensalia.thalayatukar.controllers.TourismController;
import com.zensalia.thalayatukar.controllers.TrainController;
import com.zensalia.thalayatukar.controllers.VehicleController;
import com.zensalia.thalayatukar.controllers.WorkController;
import com.zensalia.thalayatukar.fragments.AdsDialogFragment;
import com.zensalia.thalayatukar.fragments.FeedbacksFragment;
import com.zensalia.thalayatukar.fragments.HomeFragment;
import com.zensalia.thalayatukar.fragments.NewsFragment;
import com.zensalia.thalayatukar.fragments.NotificationsFragment;
import com.zensalia.thalayatukar.models.Image;
import com.zensalia.thalayatukar.models.Version;
import com.zensalia.thalayatukar.utils.Constants;
import com.zensalia.thalayatukar.utils.Database;
import com.zensalia.thalayatukar.utils.Functions;
import com.zensalia.thalayatukar.utils.GsonRequest;
import com.mobapphome.mahandroidupdater.tools.MAHUpdaterController;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {
    /**
     * Rebuilt on each onResume to receive connectivity and Wi-Fi state broadcasts.
     */
    IntentFilter intentFilter;
    SharedPreferences sp;
    /**
     * The receiver currently registered. onResume replaces it and onPause unregisters it.
     */
    BroadcastNetwork network;
    Database dbHelper;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    EasyRatingDialog easyRatingDialog;

    public Database getDbHelper() {
        return dbHelper;
    }
    /**
     * Set before the update request is sent and reset only by its error listener. As a result, one
     * request per activity instance succeeds, and repeated connectivity broadcasts are ignored
     * while one is in flight.
     */
    boolean updatesChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        toolbar.setTitle(getString(R.string.app_name));

        setSupportActionBar(toolbar);

        easyRatingDialog = new EasyRatingDialog(this);

        dbHelper = new Database(this);

        sp = getSharedPreferences(getString(R.string.MY_PREF), MODE_PRIVATE);
        // The default is true, so the dialog shows on every launch until the user ticks the
        // checkbox in it.
        if (sp.getBoolean("IS_FIRST_LAUNCH", true)) {
            showWelcomeMessage();
        }
        // A "target" extra opens a news, notifications or feedbacks fragment tagged "push_result",
        // and any other value opens home. Clearing isAdShown first makes the first Back press on
        // that fragment show an ad.
        if(getIntent().getStringExtra("target") != null){
            Constants.isAdShown = false;
            switch (getIntent().getStringExtra("target")){
                case "news":
                    NewsFragment newsFragment = new NewsFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    // The tag "push_result" is what onBackPressed checks to send the user home,
                    // rather than leaving, after the ad.
                    transaction.replace(R.id.flContent,newsFragment,"push_result");
                    transaction.commit();
                    break;
                case "notifications":
                    NotificationsFragment notificationsFragment = new NotificationsFragment();
                    FragmentTransaction transaction2 = getFragmentManager().beginTransaction();
                    transaction2.replace(R.id.flContent,notificationsFragment,"push_result");
                    transaction2.commit();
                    break;
                case "feedbacks":
                    FeedbacksFragment feedbacksFragment = new FeedbacksFragment();
                    FragmentTransaction transaction1 = getFragmentManager().beginTransaction();
                    transaction1.replace(R.id.flContent,feedbacksFragment,"push_result");
                    transaction1.commit();
                    break;
                default:
                    HomeFragment homeFragment = new HomeFragment();
                    FragmentTransaction transaction3 = getFragmentManager().beginTransaction();
                    transaction3.replace(R.id.flContent,homeFragment,"home_frag");
                    transaction3.commit();
                    break;
            }
        }else{
            HomeFragment homeFragment = new HomeFragment();
            FragmentTransaction transaction1 = getFragmentManager().beginTransaction();
            transaction1.replace(R.id.flContent,homeFragment,"home_frag");
            transaction1.commit();
        }
        Functions.loadSlides(dbHelper);
        // Runs the data sync before the updater library is started.
        checkForUpdates();
        checkUpdate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        easyRatingDialog.onStart();
    }

    /**
     * Unregistering a receiver that is not registered throws, and that exception is ignored here.
     */
    @Override
    protected void onPause() {
        try {
            unregisterReceiver(network);
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        easyRatingDialog.showIfNeeded();
        // A new receiver is created and registered on each resume, matching the unregister in
        // onPause. Any connectivity or Wi-Fi state change then calls checkForUpdates.
        network = new BroadcastNetwork();
        intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        registerReceiver(network, intentFilter);
    }

    /**
     * Ends the updater session that checkUpdate started with init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        MAHUpdaterController.end();
    }

    /**
     * Hands the version-info endpoint to the updater library, which does the app-version check
     * itself.
     */
    public void checkUpdate() {
        String jUrl = "http://updates.example/Thalayatukar/api/v1/version_info";
        MAHUpdaterController.init(this, jUrl, null, false);
    }

    /**
     * Sends a POST asking the server for its current version of each data set, and refreshes every
     * set whose local version differs.
     */
    public void checkForUpdates() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // Skips the request if it was already sent, if there is no connected network, or if the
        // user is not yet registered. IS_REGISTERED_NEW defaults to false, so an unregistered
        // install never syncs.
        if (updatesChecked || activeNetwork == null || !activeNetwork.isConnected() || !sp.getBoolean("IS_REGISTERED_NEW", false)) {
            return;
        }
        // Set before the asynchronous request, so broadcasts that arrive meanwhile do not send a
        // second one.
        updatesChecked = true;
        String URL = "https://updates.example/Thalayatukar/api/v1/updates";

        GsonRequest<JsonObject> gsonRequest = new GsonRequest<JsonObject>(Request.Method.POST, URL, JsonObject.class, null,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        Gson gson = new Gson();

                        // The response carries a "versions" array of name/version pairs and, for
                        // images, an "images" array in the same object.
                        Version[] versions = gson.fromJson(jsonObject.getAsJsonArray("versions"), Version[].class);

                        // refresh each data set whose server version differs from the stored one
                        for (Version v : versions) {

                            // The server version is compared to the one stored in the versions
                            // table by string equality, not by order. For example, hospitals "5"
                            // against stored "4" refreshes, and so does "3" against "4", while "4"
                            // against "4" skips. Names that match no branch are ignored.
                            if (v.getName().equals("images") && !v.getVersion().equals(dbHelper.GetValue("select version from versions where name = '" + v.getName() + "'"))) {
                                // Images come inside this same response, so ImageController only
                                // needs to save them, together with the new version.
                                Image[] images = gson.fromJson(jsonObject.getAsJsonArray("images"), Image[].class);
                                ImageController imageController = new ImageController(images, dbHelper, v.getVersion());
                                imageController.saveImages();
                            } else if (v.getName().equals("blood_donors") && !v.getVersion().equals(dbHelper.GetValue("select version from versions where name = '" + v.getName() + "'"))) {

                                // Each remaining set is handled by its own controller, which gets
                                // the database, the new version and the preferences, and does its
                                // own fetch.
                                DonorController donorController = new DonorController(dbHelper, v.getVersion(), sp);
                                donorController.getDonors();

                            } else if (v.getName().equals("bus_schedule") && !v.getVersion().equals(dbHelper.GetValue("select version from versions where name = '" + v.getName() + "'"))) {

                                BusController busController = new BusController(dbHelper, v.getVersion(), sp);
                                busController.getBusSchedule();
                            } else if (v.getName().equals("train_timing") && !v.getVersion().equals(dbHelper.GetValue("select version from versions where name = '" + v.getName() + "'"))) {

                                TrainController trainController = new TrainController(dbHelper, v.getVersion(), sp);
                                trainController.getTrains();
                            } else if (v.getName().equals("emergency") && !v.getVersion().equals(dbHelper.GetValue("select version from versions where name = '" + v.getName() + "'"))) {

                                EmergencyController emergencyController = new EmergencyController(dbHelper, v.getVersion(), sp);
                                emergencyController.getEmergency();
                            } else if (v.getName().equals("hospitals") && !v.getVersion().equals(dbHelper.GetValue("select version from versions where name = '" + v.getName() + "'"))) {

                                HospitalController hospitalController = new HospitalController(dbHelper, v.getVersion(), sp);
                                hospitalController.getHospitals();
                            } else if (v.getName().equals("doctors") && !v.getVersion().equals(dbHelper.GetValue("select version from versions where name = '" + v.getName() + "'"))) {

                                DoctorController doctorController = new DoctorController(dbHelper, v.getVersion(), sp);
                                doctorController.getDoctors();
                            } else if (v.getName().equals("institutions") && !v.getVersion().equals(dbHelper.GetValue("select version from versions where name = '" + v.getName() + "'"))) {

                                InstitutionController institutionController = new InstitutionController(dbHelper, v.getVersion(), sp);
                                institutionController.getInstitutions();
                            } else if (v.getName().equals("organisations") && !v.getVersion().equals(dbHelper.GetValue("select version from versions where name = '" + v.getName() + "'"))) {

                                OrganisationController organisationController = new OrganisationController(dbHelper, v.getVersion(), sp);
                                organisationController.getOrganisations();
                            } else if (v.getName().equals("politicians") && !v.getVersion().equals(dbHelper.GetValue("select version from versions where name = '" + v.getName() + "'"))) {

                                PoliticianController politicianController = new PoliticianController(dbHelper, v.getVersion(), sp);
                                politicianController.getPoliticians();
                            } else if (v.getName().equals("shops") && !v.getVersion().equals(dbHelper.GetValue("select version from versions where name = '" + v.getName() + "'"))) {

                                ShopController shopController = new ShopController(dbHelper, v.getVersion(), sp);
                                shopController.getShops();
                            } else if (v.getName().equals("tips") && !v.getVersion().equals(dbHelper.GetValue("select version from versions where name = '" + v.getName() + "'"))) {

                                TipsController tipsController = new TipsController(dbHelper, v.getVersion(), sp);
                                tipsController.getTips();
                            } else if (v.getName().equals("tourism") && !v.getVersion().equals(dbHelper.GetValue("select version from versions where name = '" + v.getName() + "'"))) {

                                TourismController tourismController = new TourismController(dbHelper, v.getVersion(), sp);
                                tourismController.getTourism();
                            } else if (v.getName().equals("vehicles") && !v.getVersion().equals(dbHelper.GetValue("select version from versions where name = '" + v.getName() + "'"))) {

                                VehicleController vehicleController = new VehicleController(dbHelper, v.getVersion(), sp);
                                vehicleController.getVehicles();
                            } else if (v.getName().equals("workers") && !v.getVersion().equals(dbHelper.GetValue("select version from versions where name = '" + v.getName() + "'"))) {

                                WorkController workerController = new WorkController(dbHelper, v.getVersion(), sp);
                                workerController.getWorkers();
                            }


                        }
                    }
                }, new Response.ErrorListener() {
            // A failed request clears the flag, so the next connectivity broadcast retries.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                updatesChecked = false;
            }
        }
        ) {
            // Read when the request is sent. A missing user id or token is sent as "0".
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", sp.getString("USER_ID", "0"));
                params.put("rec_token", sp.getString("REC_TOKEN", "0"));

                return params;
            }
        };
        // add the request object to the queue to be executed
        Application.getInstance().addToRequestQueue(gsonRequest);
    }

    /**
     * Decides Back by the tag of the fragment in flContent. On "push_result", the first press
     * shows an ad and the next one replaces the fragment with home. On "result_frag", the first
     * press shows an ad and the next one does the normal Back. Any other tag does the normal Back
     * at once.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.flContent);
        if(fragment.getTag().equals("push_result")){
            // isAdShown is shared through Constants, so once an ad has shown, later presses skip
            // straight to the normal step.
            if(!Constants.isAdShown){
                showBackAds();
            }else{
                HomeFragment homeFragment = new HomeFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.flContent,homeFragment,"home_frag");
                transaction.commit();
            }
        }else if(fragment.getTag().equals("result_frag")){
            // Same ad-first rule as above, except the second press leaves through the normal Back.
            if(!Constants.isAdShown){
                showBackAds();
            }else{
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Advances currentAdIndex through Constants.fullScreens in a cycle and shows that ad in a
     * dialog. It then marks the ad as shown, so the next Back press moves on.
     */
    public void showBackAds(){
        // The index wraps at the end of the list. With three ads, index 2 becomes 0 and index 0
        // becomes 1. With an empty list, size minus one is -1, the index becomes 0, and get(0)
        // throws into the catch below.
        if(Constants.currentAdIndex >= Constants.fullScreens.size()-1){
            Constants.currentAdIndex = 0;
        }else
            Constants.currentAdIndex++;
        try {
            Constants.fullScreenImage = Constants.fullScreens.get(Constants.currentAdIndex);
            FragmentManager fm = getFragmentManager();
            AdsDialogFragment am = new AdsDialogFragment();
            am.show(fm, "Ads Fragment");
            Constants.isAdShown = true;
        } catch (Exception e) {
            // No ad to show (none stored yet): Back goes on as it does once the ad was shown.
            Constants.isAdShown = true;
            // isAdShown is already true here, so this nested onBackPressed takes the normal branch
            // and does not loop back into showBackAds.
            onBackPressed();
        }

    }

    /**
     * Shows the welcome dialog. The only way it stops appearing on later launches is the "don't
     * show" checkbox.
     */
    public void showWelcomeMessage() {
        try{
            // Posted to the main looper, so the dialog is built after the current work on that
            // thread, such as onCreate, has finished.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    final Dialog dialog = new Dialog(MainActivity.this);
                    // The dialog cannot be cancelled, so OK is the only way to close it, and the
                    // checkbox is read only at that point.
                    dialog.setCancelable(false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_about);
                    TextView dialogHead = (TextView) dialog.findViewById(R.id.dialogHead);
                    TextView dialogBody = (TextView) dialog.findViewById(R.id.dialogBody);
                    TextView ok = (TextView) dialog.findViewById(R.id.btOK);
                    final CheckBox cbDontShow = (CheckBox) dialog.findViewById(R.id.cbDontShow);

                    dialogHead.setText("തലയാട്ടുകാർ");
                    dialogBody.setText(R.string.welcome_message);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The flag is written only when the box is ticked. commit writes it
                            // before the dialog closes.
                            if (cbDontShow.isChecked()) {
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putBoolean("IS_FIRST_LAUNCH", false);
                                editor.commit();
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Calls checkForUpdates on each broadcast it receives. The guard at the top of that method
     * keeps these calls from sending repeat requests.
     */
    class BroadcastNetwork extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkForUpdates();
        }
    }
}
