/*
 * Static helpers for the screens: a one-button error dialog, centred snackbars, date and time
 * string conversion, a network check and dp-to-pixel conversion. The ad helpers share the static
 * lists in Constants. loadSlides must run first, sorting rows of the images table into home,
 * bottom and full-screen lists by name prefix. changeOrder then shuffles two of those lists, and
 * startFlip builds a rotating banner from bottomSlides.
 */
package com.zensalia.thalayatukar.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zensalia.thalayatukar.R;
import com.koushikdutta.ion.Ion;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import static com.zensalia.thalayatukar.utils.Constants.bottomSlides;
import static com.zensalia.thalayatukar.utils.Constants.fullScreens;
import static com.zensalia.thalayatukar.utils.Constants.homeSlides;

public class Functions {

    /**
     * Inflates dialog_error_message without a title bar; the OK view only dismisses the dialog, so
     * nothing is returned to the caller.
     */
    public static void showAlert(String title, String message, Activity activity) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_error_message);

        TextView dialogHead = (TextView) dialog.findViewById(R.id.dialogHead);
        TextView dialogBody = (TextView) dialog.findViewById(R.id.dialogBody);
        TextView dialogOk = (TextView) dialog.findViewById(R.id.btOk);

        dialogHead.setText(title);
        dialogBody.setText(message);

        dialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public static String getCurrentDate() {
        // Uses the default locale, so the MMM month abbreviation follows the device language.
        String pattern = "dd-MMM-yyyy HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = new Date();
        return simpleDateFormat.format(date);
    }


    /**
     * Shuffles in place, so every holder of these list references sees the new order; before
     * loadSlides the lists are null and the resulting exception is swallowed.
     */
    public static void changeOrder() {
        try {
            Collections.shuffle(Constants.homeSlides);
            Collections.shuffle(Constants.bottomSlides);
        } catch (Exception ex) {

        }
    }

    /**
     * Turns dd-MM-yyyy text into yyyy-MM-dd, an order that sorts correctly as text, and returns
     * null when parsing fails. The parser is lenient, so a day of 32 rolls into the next month
     * instead of failing.
     */
    public static String convertToSqlDate(String date) {
        SimpleDateFormat sqlFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat ddFormat = new SimpleDateFormat("dd-MM-yyyy");

        try {
            return sqlFormat.format(ddFormat.parse(date));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * The inverse of convertToSqlDate, with the same null return on bad input.
     */
    public static String convertToNormalDate(String date) {
        SimpleDateFormat sqlFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat ddFormat = new SimpleDateFormat("dd-MM-yyyy");

        try {
            return ddFormat.format(sqlFormat.parse(date));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Converts 24-hour text to 12-hour text with a marker, so 14:30 becomes 02:30 PM in an English
     * locale; returns null if parsing fails.
     */
    public static String convertTime(String time) {
        SimpleDateFormat sqlFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat ddFormat = new SimpleDateFormat("hh:mm aa");

        try {
            return ddFormat.format(sqlFormat.parse(time));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public static void showSnackbar(RelativeLayout layout, String message) {
        Snackbar snackbar = Snackbar.make(layout, message, Snackbar.LENGTH_LONG);
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        // setTextAlignment exists only from API 17, so older devices rely on gravity alone.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        snackbar.show();
    }


    public static void showSnackbar(LinearLayout layout, String message) {
        Snackbar snackbar = Snackbar.make(layout, message, Snackbar.LENGTH_LONG);
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        snackbar.show();
    }

    /**
     * True only when an active network exists and reports connected; it does not test whether the
     * server is reachable.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static int getDpValue(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.0, which casts to 28, where plain truncation would give 27.
        return (int) (dp * displayMetrics.density + 0.5);
    }

    /**
     * Reads bottomSlides, so loadSlides must have run first; each call adds more views without
     * removing old ones. Ion loads each image asynchronously behind a placeholder, and the later
     * FIT_XY scale type replaces CENTER_INSIDE.
     */
    public static void startFlip(Context context, ViewFlipper viewFlipper) {
        for (String imagePath : bottomSlides) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Ion.with(imageView).placeholder(R.drawable.bottom_slide_ads).load(Constants.IMAGE_URL + "ads/" + imagePath);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            viewFlipper.addView(imageView);
        }

        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context,
                R.anim.slide_in_right));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context,
                R.anim.slide_out_left));


        viewFlipper.startFlipping();
    }

    /**
     * The lists are cleared rather than replaced so that references already handed out stay valid.
     * Column 1 of images is name: names starting home_slide_ or bottom_slide_ go to those lists,
     * and any other name counts as full-screen.
     */
    public static void loadSlides(Database db) {

        if (homeSlides == null) {
            homeSlides = new ArrayList<>();
        } else {
            homeSlides.clear();
        }

        if (bottomSlides == null) {
            bottomSlides = new ArrayList<>();
        } else {
            bottomSlides.clear();
        }

        if (fullScreens == null) {
            fullScreens = new ArrayList<>();
        } else {
            fullScreens.clear();
        }
        Cursor c = null;
        try {
            c = db.GetCursor("select * from images");
            // GetCursor has already moved to the first row, so moveToFirst here only checks that a
            // row exists.
            if (c != null && c.moveToFirst()) {
                do {
                    if (c.getString(1).startsWith("home_slide_")) {
                        homeSlides.add(c.getString(1));
                    } else if (c.getString(1).startsWith("bottom_slide_")) {
                        bottomSlides.add(c.getString(1));
                    } else {
                        fullScreens.add(c.getString(1));
                    }
                } while (c.moveToNext());
            } else {
                Log.i("data", "no data");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }

    }
}
