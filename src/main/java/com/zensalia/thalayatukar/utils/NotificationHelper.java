package com.zensalia.thalayatukar.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

import com.zensalia.thalayatukar.R;

/**
 * Builds and posts notifications on the app's channel. Used from Android O on, where a channel is
 * required; the channel is created when the helper is made.
 */
public class NotificationHelper extends ContextWrapper {
    private static final String CHANNEL_ID = "M_CH_ID";
    private NotificationManager manager;

    public NotificationHelper(Context context) {
        super(context);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    public Notification.Builder getNotification1(String title, String body) {
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.drawable.notify_small_white)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true);
    }

    public void notify(int id, Notification.Builder notification) {
        manager.notify(id, notification.build());
    }
}
