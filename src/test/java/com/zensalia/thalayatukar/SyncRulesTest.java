/*
 * Tests of the sync rules against the versions the BackendServer serves. launchSynced() and
 * launch() from AppTestBase produce a synced or a fresh activity. Each test then alters one input:
 * a version row, the database file's schema version, or the REC_TOKEN and IS_REGISTERED_NEW
 * preferences. It polls the database through Database.GetValue, whose answers are compared as
 * strings.
 */
package com.zensalia.thalayatukar;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.zensalia.thalayatukar.activities.MainActivity;
import com.zensalia.thalayatukar.utils.Database;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rules the sync rests on. */
public class SyncRulesTest extends AppTestBase {

    /**
     * Reads MainActivity's private updatesChecked flag by reflection. A missing field becomes a
     * RuntimeException, so the test fails instead of reading false.
     */
    private static boolean updatesChecked(MainActivity activity) {
        try {
            Field field = MainActivity.class.getDeclaredField("updatesChecked");
            field.setAccessible(true);
            return field.getBoolean(activity);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void onlyDataSetsWithAnotherVersionAreDownloadedAndTheirRowsReplaced() {
        Database db = launchSynced().getDbHelper();
        // Version 0 differs from the server's version 1 for blood_donors only. The extra row id 99
        // must vanish when that set is downloaded again, because rows are replaced rather than
        // merged. The row added to emergency, whose version still matches, must stay.
        db.ExecuteSql("update versions set version = 0 where name = 'blood_donors'");
        db.ExecuteSql("insert into blood_donors (id, name_english) values (99, 'stale donor')");
        db.ExecuteSql("insert into emergency (id, name_english) values (99, 'kept row')");

        launch();
        waitFor(() -> "1".equals(db.GetValue("select version from versions where name = 'blood_donors'")));
        // 8 is the number of blood_donors rows the server's data holds, the same count SyncTest
        // expects.
        waitFor(() -> "8".equals(db.GetValue("select count(*) from blood_donors")));
        assertEquals("0", db.GetValue("select count(*) from blood_donors where id = 99"));
        assertEquals("1", db.GetValue("select count(*) from emergency where id = 99"));
    }

    @Test
    public void upgradeOverAnOlderDatabaseDownloadsEveryDataSetAgain() {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("mydb");
        file.getParentFile().mkdirs();
        // Builds a database file with the app's own schema through Database.onCreate and marks
        // every set as version 1. It adds one local hospitals row and sets user_version 5 to pose
        // as an older database.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        new Database(context).onCreate(old);
        old.execSQL("update versions set version = 1");
        old.execSQL("insert into hospitals (id, name_english) values (1, 'synced before')");
        old.setVersion(5);
        old.close();

        Database db = launchSynced().getDbHelper();
        assertEquals("15", db.GetValue("select count(*) from versions"));
        // 3 rather than 4 shows the local row was dropped and hospitals were downloaded again
        // despite their matching version.
        assertEquals("3", db.GetValue("select count(*) from hospitals"));
    }

    @Test
    public void refusedUpdatesAreRetriedOnConnectivityBroadcast() {
        sp.edit().putString("REC_TOKEN", "wrong").commit();
        MainActivity activity = launch().get();
        Database db = activity.getDbHelper();
        // set on the request, reset only by the error listener
        waitFor(() -> !updatesChecked(activity));
        // With the refused token no data set may reach version 1.
        assertEquals("0", db.GetValue("select count(*) from versions where version = '1'"));

        sp.edit().putString("REC_TOKEN", "tok-1").commit();
        // Once the token is valid, a connectivity broadcast alone must trigger the retry, bringing
        // all 15 version rows to 1.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> "15".equals(db.GetValue("select count(*) from versions where version = '1'")));
    }

    @Test
    public void unregisteredUserSyncsNothing() throws InterruptedException {
        sp.edit().putBoolean("IS_REGISTERED_NEW", false).commit();
        MainActivity activity = launch().get();
        assertFalse(updatesChecked(activity));
        // The sleep and idle() give any request time to finish, so a count of 0 shows that no sync
        // ran at all.
        Thread.sleep(500);
        idle();
        assertEquals("0", activity.getDbHelper().GetValue("select count(*) from versions where version = '1'"));
    }
}
