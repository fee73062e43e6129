/*
 * Keeps its launch count, first-launch time and answered flag in a preferences file of its own,
 * apart from the app's; the prompt's texts are fixed English strings, and the user can leave it
 * only through one of its three buttons.
 */
package com.github.fernandodev.easyratingdialog.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Stand-in for EasyRatingDialog, which no registry here serves. onStart() counts launches and
 * records the first one's time in its own preferences; showIfNeeded() asks the user to rate the
 * app once there were LAUNCHES_UNTIL_PROMPT launches or DAYS_UNTIL_PROMPT days since the first.
 * Rate (opens the store page) and Never end the prompts for good; Later starts the count again.
 */
public class EasyRatingDialog {
    private static final String PREFS = "easy_rating_dialog";
    private static final String LAUNCHES = "launches";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String ANSWERED = "answered";
    private static final int LAUNCHES_UNTIL_PROMPT = 5;
    private static final int DAYS_UNTIL_PROMPT = 7;

    private final Context context;
    private final SharedPreferences prefs;

    public EasyRatingDialog(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void onStart() {
        SharedPreferences.Editor editor = prefs.edit().putInt(LAUNCHES, prefs.getInt(LAUNCHES, 0) + 1);
        if (prefs.getLong(FIRST_LAUNCH, 0) == 0) {
            editor.putLong(FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.commit();
    }

    public void showIfNeeded() {
        long days = (System.currentTimeMillis() - prefs.getLong(FIRST_LAUNCH, System.currentTimeMillis())) / (24L * 60 * 60 * 1000);
        if (prefs.getBoolean(ANSWERED, false)
                || (prefs.getInt(LAUNCHES, 0) < LAUNCHES_UNTIL_PROMPT && days < DAYS_UNTIL_PROMPT)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy using this app, please take a moment to rate it.")
                .setCancelable(false)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(ANSWERED, true).commit();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putInt(LAUNCHES, 0).putLong(FIRST_LAUNCH, System.currentTimeMillis()).commit();
                    }
                })
                .setNegativeButton("Never", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(ANSWERED, true).commit();
                    }
                })
                .show();
    }
}
