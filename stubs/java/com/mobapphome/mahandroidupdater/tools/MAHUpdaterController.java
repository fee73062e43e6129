package com.mobapphome.mahandroidupdater.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the MAH Android Updater, which no registry here serves. init() fetches the version
 * info at url (GET, off the main thread), a JSON object
 * {"version_code": <int>, "version_name": "<text>", "update_url": "<url>"}; when version_code is
 * above the app's own versionCode it shows, on the main thread, a dialog whose Update button opens
 * update_url. A failed fetch shows nothing. end() drops the activity that init() holds.
 */
public class MAHUpdaterController {
    private static Activity activity;

    private static class VersionInfo {
        int version_code;
        String version_name;
        String update_url;
    }

    /**
     * message is the dialog's text (null: one naming the new version); force leaves out the
     * Later button and makes the dialog impossible to cancel.
     */
    public static void init(final Activity activity, final String url, final String message, final boolean force) {
        MAHUpdaterController.activity = activity;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final VersionInfo info;
                try {
                    int current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        info = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), VersionInfo.class);
                    } finally {
                        connection.disconnect();
                    }
                    if (info == null || info.version_code <= current) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MAHUpdaterController.activity == activity && !activity.isFinishing()) {
                            show(activity, info, message, force);
                        }
                    }
                });
            }
        }).start();
    }

    public static void end() {
        activity = null;
    }

    private static void show(final Activity activity, final VersionInfo info, String message, boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage(message != null ? message : "Version " + info.version_name + " is available.")
                .setCancelable(!force)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.update_url)));
                    }
                });
        if (!force) {
            builder.setNegativeButton("Later", null);
        }
        builder.show();
    }
}
