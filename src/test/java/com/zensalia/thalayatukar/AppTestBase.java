package com.zensalia.thalayatukar;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.zensalia.thalayatukar.activities.MainActivity;
import com.zensalia.thalayatukar.fragments.AdsDialogFragment;
import com.zensalia.thalayatukar.utils.Database;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once, points the JVM at it, and gives each test the saved
 * preferences of the registered user that the stand-in knows (sign-in is outside this app).
 * Conscrypt off: with Robolectric's Conscrypt provider first, the JDK TLS of the stand-in's https
 * server fails to start (sun.security.ssl.NamedGroup), so nothing could reach it over https.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {
    protected static BackendServer server;
    protected SharedPreferences sp;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            server.useAsProxy();
        }
    }

    @Before
    public void registeredUser() {
        Context context = RuntimeEnvironment.getApplication();
        sp = context.getSharedPreferences(context.getString(R.string.MY_PREF), Context.MODE_PRIVATE);
        sp.edit().putString("USER_ID", "1").putString("REC_TOKEN", "tok-1")
                .putBoolean("IS_REGISTERED_NEW", true).putBoolean("IS_FIRST_LAUNCH", false).commit();
    }

    /** Lets posted work finish, such as ButterKnife's static click debouncer turning clicks back on. */
    @After
    public void idleMainLooper() {
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen MainActivity shows in flContent. */
    protected static Fragment current(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.flContent);
    }

    /** The full-screen ad dialog, while it is shown. */
    protected static AdsDialogFragment ad(MainActivity activity) {
        return (AdsDialogFragment) activity.getFragmentManager().findFragmentByTag("Ads Fragment");
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    /** The launcher's start: MainActivity created and resumed. */
    protected static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Starts the app and waits until the sync has stored every data set the stand-in serves. */
    protected static MainActivity launchSynced() {
        MainActivity activity = launch().get();
        Database db = activity.getDbHelper();
        waitFor(() -> "15".equals(db.GetValue("select count(*) from versions where version = '1'")));
        return activity;
    }
}
