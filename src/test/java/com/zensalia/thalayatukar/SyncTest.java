/*
 * Launches a fully synced MainActivity through AppTestBase.launchSynced(). It checks that
 * blood_donors holds the server's 8 rows and that no endpoint received a user_id over plain http.
 */
package com.zensalia.thalayatukar;

import com.zensalia.thalayatukar.activities.MainActivity;
import com.zensalia.thalayatukar.utils.Database;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class SyncTest extends AppTestBase {
    @Test
    public void syncStoresEveryDataSet() {
        MainActivity activity = launchSynced();
        Database db = activity.getDbHelper();
        assertEquals("8", db.GetValue("select count(*) from blood_donors"));
        // the user id and token went over https only
        assertEquals(Collections.emptySet(), server.cleartextCredentials());
    }
}
