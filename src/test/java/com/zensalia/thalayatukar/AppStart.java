package com.zensalia.thalayatukar;

import android.database.Cursor;

import com.zensalia.thalayatukar.activities.MainActivity;
import com.zensalia.thalayatukar.utils.Database;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The README's start: plays the host (the launcher starting MainActivity for the registered user)
 * against the backend stand-in, lets the sync finish, and prints what the app then holds.
 */
public class AppStart extends AppTestBase {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        MainActivity activity = launchSynced();
        Database db = activity.getDbHelper();
        System.out.println("Home: " + activity.getSupportActionBar().getTitle());
        Cursor versions = db.GetCursor("select name, version from versions order by id");
        do {
            String name = versions.getString(0);
            System.out.println(name + ": version " + versions.getString(1) + ", "
                    + db.GetValue("select count(*) from " + name) + " rows");
        } while (versions.moveToNext());
        versions.close();
    }
}
