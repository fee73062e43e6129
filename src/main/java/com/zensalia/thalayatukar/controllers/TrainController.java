/*
 * Downloads train timings for every route and keeps them in the train_timing table, which
 * loadTrains then filters by route. getTrains posts the stored user id and token; its response
 * handler calls clearTrains, inserts each timing inside one transaction and afterwards writes the
 * constructor's version into the versions row named train_timing. clearTrains runs SQLite's vacuum
 * only when its delete removed rows.
 */
package com.zensalia.thalayatukar.controllers;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zensalia.thalayatukar.Application;
import com.zensalia.thalayatukar.models.TrainTiming;
import com.zensalia.thalayatukar.utils.Database;
import com.zensalia.thalayatukar.utils.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class TrainController {

    Database dbHelper;
    SharedPreferences sp;
    /**
     * Saved into the train_timing row of the versions table once the download is committed.
     */
    String version;

    public TrainController(Database dbHelper, String version, SharedPreferences sp) {

        this.dbHelper = dbHelper;
        this.sp = sp;
        this.version = version;

    }

    private static String sqlText(Object value) {
        // Quotes a value as an SQL string literal and doubles embedded quotes, e.g. O'Neil becomes
        // 'O''Neil'. A null value is stored as the empty text.
        return DatabaseUtils.sqlEscapeString(Objects.toString(value, ""));
    }

    /**
     * Trims and parses the value as a long, so " 12 " becomes 12; used for id and route_id, where
     * null or non-numeric text throws NumberFormatException.
     */
    private static String sqlNumber(Object value) {
        return String.valueOf(Long.parseLong(String.valueOf(value).trim()));
    }

    public void getTrains() {

        GsonRequest request = new GsonRequest<JsonArray>(Request.Method.POST, "https://server.example/Thalayatukar/api/v1/train_timing", JsonArray.class, null, new Response.Listener<JsonArray>() {

            @Override
            public void onResponse(JsonArray jsonArray) {

                // The whole table, for every route, is replaced by each download; an empty
                // response leaves no timings at all.
                clearTrains();

                Gson gson = new Gson();

                TrainTiming[] results = gson.fromJson(jsonArray, TrainTiming[].class);

                dbHelper.StartBatch();

                // All rows are written in one transaction and appear together at the commit.
                dbHelper.ExecuteSql("begin transaction t1");

                for (TrainTiming item : results) {

                    // id and route_id go in as numbers and the nine remaining columns as quoted
                    // text, with null stored as empty text by sqlText.
                    dbHelper.ExecuteSql("insert into `train_timing` (`id`,`route_id`,`train_no`,`train_name`,`from_station`,`to_station`,`runs_on`,`arrival`,`departure`,`via`,`classes`) values (" +
                            sqlNumber(item.getId()) + "," + sqlNumber(item.getRouteId()) + "," + sqlText(item.getTrainNo()) + "," + sqlText(item.getTrainName()) +
                            "," + sqlText(item.getFromStation()) + "," + sqlText(item.getToStation()) + "," + sqlText(item.getRunsOn()) + "," + sqlText(item.getArrival()) + "," + sqlText(item.getDeparture()) +
                            "," + sqlText(item.getVia()) + "," + sqlText(item.getClasses()) + ")");

                }

                dbHelper.ExecuteSql("commit transaction t1");

                dbHelper.StopBatch();

                // Follows the commit, so the version only moves once the new timings are stored.
                dbHelper.ExecuteSql("update versions set version = " + version + " where name = 'train_timing'");

            }

        }, new Response.ErrorListener() {

            // A failed request leaves the old timings and version in place.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }

        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id", sp.getString("USER_ID", "0"));
                params.put("rec_token", sp.getString("REC_TOKEN", "0"));

                return params;

            }
        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(request);

    }

    /**
     * Selects the timings whose route_id equals routeId, with no order by, so rows come back in
     * the order SQLite returns them. The id and route_id columns are not read. Returns null when
     * the route has no timings or any exception is thrown.
     */
    public ArrayList<TrainTiming> loadTrains(String routeId) {

        String sql = "select train_no,train_name,from_station,to_station,runs_on,arrival,departure,via,classes from train_timing where route_id = " + routeId;

        try {

            Cursor cursor =  dbHelper.GetCursor(sql);

            if(cursor != null && cursor.moveToFirst()) {

                ArrayList<TrainTiming> list = new ArrayList<>();

                do {

                    TrainTiming item = new TrainTiming();

                    // Column indexes follow the select list, from 0 for train_no through 8 for
                    // classes.
                    item.setTrainNo(cursor.getString(0));
                    item.setTrainName(cursor.getString(1));
                    item.setFromStation(cursor.getString(2));
                    item.setToStation(cursor.getString(3));
                    item.setRunsOn(cursor.getString(4));
                    item.setArrival(cursor.getString(5));
                    item.setDeparture(cursor.getString(6));
                    item.setVia(cursor.getString(7));
                    item.setClasses(cursor.getString(8));

                    list.add(item);

                } while (cursor.moveToNext());

                cursor.close();

                return list;
            }
            else{
                cursor.close();
            }

        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void clearTrains() {

        dbHelper.StartBatch();
        dbHelper.ExecuteSql("delete from train_timing");

        // changes() counts the rows the delete above removed; vacuum runs only when that is above
        // 0, e.g. 40 removed timings.
        if(Integer.parseInt(dbHelper.GetValue("select changes()")) > 0){
            dbHelper.ExecuteSql("vacuum");
        }

        dbHelper.StopBatch();

    }
}
