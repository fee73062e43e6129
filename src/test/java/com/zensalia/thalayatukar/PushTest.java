/*
 * Robolectric tests of the push path. A messaging intent is handed to MyFirebaseMessagingService,
 * the notification it posts is read from the shadow NotificationManager, and its content intent is
 * fired to build the MainActivity a tap would start. The message's target extra picks the fragment
 * shown, tagged push_result, and an unknown or missing target falls back to the home fragment. Two
 * more tests start MyFirebaseInstanceIDService and check that the token is stored on the phone and
 * reaches the server only for a registered user. The @Before method switches notifications on and
 * resets the static ad state in Constants.
 */
package com.zensalia.thalayatukar;

import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zensalia.thalayatukar.activities.MainActivity;
import com.zensalia.thalayatukar.fragments.FeedbacksFragment;
import com.zensalia.thalayatukar.fragments.HomeFragment;
import com.zensalia.thalayatukar.fragments.NewsFragment;
import com.zensalia.thalayatukar.fragments.NotificationsFragment;
import com.zensalia.thalayatukar.utils.Constants;
import com.zensalia.thalayatukar.utils.MyFirebaseInstanceIDService;
import com.zensalia.thalayatukar.utils.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages and the install token report, started the way the host starts the services.
 */
public class PushTest extends AppTestBase {
    /**
     * Shadow of the app's NotificationManager, fetched in notifyOn before each test; push and the
     * tests read posted notifications from it.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void notifyOn() {
        sp.edit().putBoolean(Constants.IS_NOTIFY, true).commit();
        // Resets the static ad state so an ad shown or an index left behind does not change when
        // an ad appears.
        Constants.isAdShown = false;
        Constants.currentAdIndex = 0;
        Context context = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void pushNotificationOpensTargetThenAdThenHome() throws Exception {
        launchSynced(); // the app has run before: the full-screen ads are stored
        // A badge count of 3 must survive opening the push and be cleared to 0 only on reaching
        // home.
        sp.edit().putInt(Constants.BADGE_COUNT, 3).commit();
        Notification notification = push("news", "പുതിയ വാർത്ത", "വിശദാംശങ്ങൾ");
        assertEquals("പുതിയ വാർത്ത", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("വിശദാംശങ്ങൾ", notification.extras.getString(Notification.EXTRA_TEXT));

        MainActivity activity = open(notification);
        Fragment shown = current(activity);
        assertTrue(shown instanceof NewsFragment);
        assertEquals("push_result", shown.getTag());
        assertEquals(3, sp.getInt(Constants.BADGE_COUNT, -1));

        // The first Back shows an ad and keeps the push screen current.
        activity.onBackPressed();
        waitFor(() -> ad(activity) != null);
        assertEquals(shown, current(activity));
        ad(activity).getView().findViewById(R.id.ivAds).performClick();
        waitFor(() -> ad(activity) == null);

        // After the ad is closed, the second Back replaces the push screen with the home fragment
        // tagged home_frag, with no further ad.
        activity.onBackPressed();
        waitFor(() -> current(activity) instanceof HomeFragment);
        assertEquals("home_frag", current(activity).getTag());
        assertNull(ad(activity));
        assertEquals(0, sp.getInt(Constants.BADGE_COUNT, -1));
    }

    @Test
    public void pushTargetPicksTheScreen() throws Exception {
        MainActivity activity = open(push("notifications", "t", "b"));
        assertTrue(current(activity) instanceof NotificationsFragment);
        assertEquals("push_result", current(activity).getTag());

        activity = open(push("feedbacks", "t", "b"));
        assertTrue(current(activity) instanceof FeedbacksFragment);
        assertEquals("push_result", current(activity).getTag());

        // An unknown target falls back to home.
        activity = open(push("other", "t", "b"));
        assertTrue(current(activity) instanceof HomeFragment);
        assertEquals("home_frag", current(activity).getTag());

        // A message with its target extra removed also opens home.
        Intent noTarget = message("news", "t", "b");
        noTarget.removeExtra("target");
        start(MyFirebaseMessagingService.class, noTarget);
        // push() expected exactly one notification after each earlier message, so each post
        // replaced the one before and get(0) belongs to this last message.
        activity = open(notifications.getAllNotifications().get(0));
        assertTrue(current(activity) instanceof HomeFragment);
    }

    @Test
    public void tapOnAnUntappedPushOpensTheNewestTarget() throws Exception {
        // The first notification is never tapped; the second replaces it, so the tap opens the
        // newer target.
        push("notifications", "t", "b");
        MainActivity activity = open(push("feedbacks", "t", "b"));
        assertTrue(current(activity) instanceof FeedbacksFragment);
    }

    @Test
    public void notificationsSwitchedOffPostNothing() {
        sp.edit().putBoolean(Constants.IS_NOTIFY, false).commit();
        start(MyFirebaseMessagingService.class, message("news", "t", "b"));
        // With IS_NOTIFY false the service posts nothing at all.
        assertEquals(0, notifications.size());
    }

    @Test
    public void refreshedTokenIsSavedAndSentForRegisteredUser() {
        // The token read before the refresh event is the one the service must store and send.
        String token = FirebaseInstanceId.getInstance().getToken();
        start(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        assertEquals(token, sp.getString(RuntimeEnvironment.getApplication().getString(R.string.MY_TOKEN), null));
        // Sending is asynchronous, so the server side is polled until user 1's token matches.
        waitFor(() -> token.equals(server.tokenOf("1")));
    }

    @Test
    public void refreshedTokenOfUnregisteredUserStaysOnPhone() throws Exception {
        // With IS_REGISTERED_NEW false the token must stay in preferences only.
        sp.edit().putBoolean(Constants.IS_REGISTERED_NEW, false).commit();
        String token = FirebaseInstanceId.getInstance().getToken();
        start(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        assertEquals(token, sp.getString(RuntimeEnvironment.getApplication().getString(R.string.MY_TOKEN), null));
        long end = System.currentTimeMillis() + 1500; // a sent token reaches the stand-in well within this
        // For the whole 1.5 seconds, checked every 50 ms, the server must never hold this token
        // for user 1.
        while (System.currentTimeMillis() < end) {
            assertNotEquals(token, server.tokenOf("1"));
            Thread.sleep(50);
        }
    }

    private static Intent message(String target, String title, String body) {
        // Builds the intent the messaging service receives, with post_id fixed at 7 and the given
        // title, body and target.
        return new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("post_id", "7")
                .putExtra("post_title", title).putExtra("post_body", body).putExtra("target", target);
    }

    /** Delivers a push message and gives the notification it posted. */
    private Notification push(String target, String title, String body) {
        // Exactly one notification must be posted after each message.
        start(MyFirebaseMessagingService.class, message(target, title, body));
        List<Notification> posted = notifications.getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static void start(Class<? extends android.app.Service> service, Intent intent) {
        // Creates the service and delivers one start command with flags 0 and start id 1, as the
        // system does for a started service.
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    /** Taps the notification: its content intent is fired and the MainActivity it starts is built. */
    private static MainActivity open(Notification notification) throws PendingIntent.CanceledException {
        // Sending the PendingIntent records the started activity on the application's shadow
        // instead of running it.
        notification.contentIntent.send();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built with that intent, so MainActivity sees the push extras when it is
        // created.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Waits until some fragment, push screen or home, is in place.
        waitFor(() -> current(activity) != null);
        return activity;
    }
}
