/*
 * Robolectric tests that launch MainActivity, tap a home tile through open(), wait for the
 * matching fragment, then read the first RecyclerView row through firstRow(). The rows must show
 * the expected strings, and server.cleartextCredentials() must not name the list's endpoint,
 * meaning no user_id reached it over plain http. Two tests point the JVM's proxy elsewhere: one at
 * a second BackendServer over a copied data folder, one at a dead port. Each puts the shared
 * server back with server.useAsProxy() in a finally block, so the tests after it still reach that
 * server.
 */
package com.zensalia.thalayatukar;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zensalia.thalayatukar.activities.MainActivity;
import com.zensalia.thalayatukar.fragments.CarePlusFragment;
import com.zensalia.thalayatukar.fragments.FeedbacksFragment;
import com.zensalia.thalayatukar.fragments.MultiMartFragment;
import com.zensalia.thalayatukar.fragments.NewsDetailsFragment;
import com.zensalia.thalayatukar.fragments.NewsFragment;
import com.zensalia.thalayatukar.fragments.NotificationsFragment;

import org.junit.Test;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.stream.Stream;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lists the app asks the server for each time (news, notifications, feedbacks), opened from the home tiles. */
public class ServerListsTest extends AppTestBase {
    /**
     * These must equal the head and body that the server's data returns for the first news and
     * notification rows, since the tests compare the rows and share texts with them exactly.
     */
    private static final String NEWS_HEAD = "തലയാട് - കോഴിക്കോട് പുതിയ ബസ് സർവീസ്";
    private static final String NEWS_BODY = "തലയാട് നിന്ന് കോഴിക്കോട്ടേക്ക് രാവിലെ 7:10 ന് പുതിയ ബസ് സർവീസ് ആരംഭിച്ചു.";
    private static final String NOTIFICATION_HEAD = "വൈദ്യുതി മുടങ്ങും";
    private static final String NOTIFICATION_BODY = "നാളെ രാവിലെ 9 മുതൽ 5 വരെ തലയാട് സെക്ഷനിൽ വൈദ്യുതി മുടങ്ങും.";

    @Test
    public void notificationsTileListsServerNotificationsAndSharesToWhatsApp() {
        MainActivity activity = launch().get();
        open(activity, R.id.llNotifications, NotificationsFragment.class);
        View row = firstRow(activity);
        assertEquals(NOTIFICATION_HEAD, text(row, R.id.tvHead));
        assertEquals(NOTIFICATION_BODY, text(row, R.id.tvBody));

        row.findViewById(R.id.ivShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The share text is the head between asterisks, a blank line, the body and a newline;
        // startsWith leaves free whatever follows. Passing text as the message prints it when the
        // check fails.
        assertTrue(text, text.startsWith("*" + NOTIFICATION_HEAD + "*\n\n" + NOTIFICATION_BODY + "\n"));
        // The server notes an endpoint under its last path segment when a user_id arrives over
        // plain http, so "notifications" here would mean this list was fetched in cleartext.
        assertFalse(server.cleartextCredentials().contains("notifications"));
    }

    @Test
    public void newsTileRowOpensDetailsThatShare() {
        MainActivity activity = launch().get();
        open(activity, R.id.llNews, NewsFragment.class);
        View row = firstRow(activity);
        assertEquals(NEWS_HEAD, text(row, R.id.tvHead));
        assertFalse(server.cleartextCredentials().contains("news"));

        row.performClick();
        // A row tap swaps the content for NewsDetailsFragment, which is checked before its views
        // are read from flContent.
        waitFor(() -> current(activity) instanceof NewsDetailsFragment);
        assertEquals(NEWS_HEAD, text(activity.findViewById(R.id.flContent), R.id.tvTitle));
        assertEquals(NEWS_BODY, text(activity.findViewById(R.id.flContent), R.id.tvBody));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The share item exists only once the details screen has built its menu, so the loop idles
        // the main looper in 20 ms steps until findItem finds it; performIdentifierAction would
        // return false before that.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return toolbar.getMenu().findItem(R.id.ic_share) != null;
        });
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.ic_share, 0));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("*" + NEWS_HEAD + "*\n\n" + NEWS_BODY + "\n"));
    }

    @Test
    public void feedbackTileListsServerFeedbacks() {
        MainActivity activity = launch().get();
        open(activity, R.id.llFeedback, FeedbacksFragment.class);
        assertEquals("ബസ് സമയം വളരെ ഉപകാരപ്രദമാണ്. നന്ദി.", text(firstRow(activity), R.id.tvMessage));
        assertFalse(server.cleartextCredentials().contains("feedbacks"));
    }

    @Test
    public void carePlusAndMultiMartTilesOpenTheirScreens() {
        MainActivity activity = launch().get();
        open(activity, R.id.llCareplus, CarePlusFragment.class);
        assertEquals("കെയർ പ്ലസ്", activity.getSupportActionBar().getTitle());

        // A second launch gives an activity on the home screen again for the MultiMart tile,
        // rather than navigating back from CarePlus.
        activity = launch().get();
        open(activity, R.id.llMultimart, MultiMartFragment.class);
        assertEquals("മൾട്ടി മാർട്ട്", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void emptyListShowsNoDataFound() throws Exception {
        // The temp folder gets a copy of every data file so the second server answers users and
        // updates as the shared one does, and only news.json is then overwritten with an empty
        // array.
        Path data = Files.createTempDirectory("data");
        try (Stream<Path> files = Files.list(Paths.get("stubs", "server", "data"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(file.getFileName()));
            }
        }
        Files.writeString(data.resolve("news.json"), "[]");
        // Port 0 lets this server take free ports, so it runs beside the shared server without a
        // clash.
        BackendServer empty = BackendServer.start(0, data);
        try {
            empty.useAsProxy();
            MainActivity activity = launch().get();
            open(activity, R.id.llNews, NewsFragment.class);
            // the layout's own text is "No data found" too, so wait for the answer to show it
            waitFor(() -> activity.findViewById(R.id.tvError).getVisibility() == View.VISIBLE);
            assertEquals("No data found", text(activity.findViewById(R.id.flContent), R.id.tvError));
        } finally {
            server.useAsProxy();
            empty.stop();
            // The files are deleted one by one first because Files.delete fails on a directory
            // that is not empty.
            try (Stream<Path> files = Files.list(data)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Files.delete(file);
                }
            }
            Files.delete(data);
        }
    }

    @Test
    public void unreachableServerOrUnknownUserShowsConnectionFailed() throws Exception {
        // Binding port 0 and closing the socket at once yields a port that nothing listens on.
        // Only https.proxyPort is set to it, so each https request fails at CONNECT.
        int dead;
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = socket.getLocalPort();
        }
        System.setProperty("https.proxyPort", String.valueOf(dead));
        try {
            MainActivity activity = launch().get();
            open(activity, R.id.llNotifications, NotificationsFragment.class);
            waitFor(() -> "Internet connection failed".equals(text(activity.findViewById(R.id.flContent), R.id.tvError)));
        } finally {
            server.useAsProxy();
        }

        // The second half keeps the proxy but posts a rec_token that matches no user, so the
        // server answers 401. The app shows the same error text, and the list must stay empty.
        sp.edit().putString("REC_TOKEN", "wrong").commit();
        MainActivity activity = launch().get();
        open(activity, R.id.llFeedback, FeedbacksFragment.class);
        waitFor(() -> "Internet connection failed".equals(text(activity.findViewById(R.id.flContent), R.id.tvError)));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvItem)).getChildCount());
    }

    /** Taps a home tile and waits for its screen. */
    private static void open(MainActivity activity, int tile, Class<? extends Fragment> screen) {
        activity.findViewById(tile).performClick();
        waitFor(() -> screen.isInstance(current(activity)));
    }

    /** Waits until the server's list is on screen and laid out, then gives its first row. */
    private static View firstRow(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvItem);
        // idleFor advances the main looper's clock so queued callbacks and layout run between
        // polls. Waiting for getChildCount() > 0 covers both the response and the layout pass.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() > 0;
        });
        return list.getChildAt(0);
    }
}
