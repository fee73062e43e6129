/*
 * Turns incoming Firebase data messages into system notifications, but only when the user has
 * turned notifications on under IS_NOTIFY. The payload's post fields become the title and body,
 * and target is passed to MainActivity through the tap intent. On Android O and later the
 * notification is built and shown through NotificationHelper with id 0. On older versions it is
 * built here, the stored BADGE_COUNT is incremented and applied to the launcher icon, and the post
 * id serves as the notification id.
 */
package com.zensalia.thalayatukar.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.activities.MainActivity;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        SharedPreferences sp = getApplicationContext().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);


        if (sp.getBoolean(Constants.IS_NOTIFY, false) == true) {
            // Defaults used when any of the three post keys is missing: id 0, and an empty title
            // and body.
            String postId = "0";
            String postTitle = "";
            String postBody = "";
            String target = "";
            // target is read only when the three keys and target itself exist; otherwise it stays "".
            if (remoteMessage.getData().containsKey("post_id") && remoteMessage.getData().containsKey("post_title") && remoteMessage.getData().containsKey("post_body")) {
                postId = remoteMessage.getData().get("post_id").toString();
                postTitle = remoteMessage.getData().get("post_title").toString();
                postBody = remoteMessage.getData().get("post_body").toString();
                if (remoteMessage.getData().containsKey("target")) {
                    target = remoteMessage.getData().get("target").toString();
                }
            }
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP removes any activities above an existing MainActivity so that the tap
            // lands on it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("target", target);
            // The badge count serves as the request code, which changes only on the pre-O path.
            // FLAG_ONE_SHOT lets each PendingIntent fire once; FLAG_UPDATE_CURRENT puts this message's
            // target into one still pending under the same code.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, sp.getInt(Constants.BADGE_COUNT, 1), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // A new helper and builder are made for every message, and the same id 0 is passed
                // each time.
                notificationHelper = new NotificationHelper(this);
                notificationBuilder = notificationHelper.getNotification1(postTitle, postBody);
                notificationBuilder.setContentIntent(pendingIntent);
                notificationHelper.notify(0, notificationBuilder);

            } else {

                Uri defaultRingtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                // This local builder shadows the notificationBuilder field; the M_CH_ID channel
                // argument is ignored below Android O, which is the only case that reaches this
                // branch.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "M_CH_ID")
                        .setSmallIcon(getSmallIcon())
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        .setContentTitle(postTitle)
                        .setContentText(postBody)
                        .setAutoCancel(true)
                        .setSound(defaultRingtone)
                        .setGroup("TLD")
                        .setContentIntent(pendingIntent);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


                // The count starts at 0 when unset, so the first message shows a badge of 1.
                int badgeCount = sp.getInt(Constants.BADGE_COUNT, 0);
                badgeCount++;
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt(Constants.BADGE_COUNT, badgeCount);
                editor.commit();

                ShortcutBadger.applyCount(getApplicationContext(), badgeCount);
                // parseInt throws NumberFormatException for a non-numeric post_id, so the message
                // is then not shown even though the badge has already been raised. Equal ids
                // replace the earlier notification: two messages with post_id 7 leave one.
                notificationManager.notify(Integer.parseInt(postId), notificationBuilder.build());
            }


        }
    }

    NotificationHelper notificationHelper;
    Notification.Builder notificationBuilder;

    /**
     * Lollipop and later draw small icons as a white silhouette, so the white asset is used there
     * and the coloured one on older versions.
     */
    private int getSmallIcon() {

        boolean useColor = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useColor ? R.drawable.notify_small_white : R.drawable.notify_small_colour;
    }

}
