/*
 * Holds the server URLs and SharedPreferences key names shared across the app. It also holds
 * mutable static ad state: Functions.loadSlides fills it from the images table, and startFlip and
 * changeOrder read it.
 */
package com.zensalia.thalayatukar.utils;

import java.util.ArrayList;

public class Constants {
    public static final String BASE_URL = "https://backend.example/Thalayatukar/";
    public static final String API_URL = BASE_URL + "api/v1/";
    /**
     * Image names from the database are appended to this, and startFlip inserts an ads/ folder
     * before the name.
     */
    public static final String IMAGE_URL = BASE_URL + "AdminPanel/assets/uploads/";
    public static final String BADGE_COUNT = "BADGE_COUNT";

    public static String fullScreenImage;
    /**
     * Null until loadSlides runs; after that the same list objects are cleared and refilled, never
     * replaced.
     */
    public static ArrayList<String> homeSlides;
    public static ArrayList<String> bottomSlides;
    public static ArrayList<String> fullScreens;
    public static int currentAdIndex = 0;
    public static Boolean isAdShown;

    public static boolean feedbackSent = false;

    public static final String IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH";
    public static final String IS_REGISTERED_NEW = "IS_REGISTERED_NEW";
    public static final String IS_NOTIFY = "IS_NOTIFY";
    public static final String USER_ID = "USER_ID";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_MOBILE = "USER_MOBILE";
    public static final String REC_TOKEN = "REC_TOKEN";
}
