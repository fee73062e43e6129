/*
 * Keeps the tips table in step with the server and reads it back for display. getTips posts the
 * stored user id and token, and its response handler empties the table through clearTips. It then
 * inserts every downloaded tip in one transaction and writes the constructor's version into the
 * versions row named tips. loadTips turns the stored rows back into Tips objects.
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
import com.zensalia.thalayatukar.models.Tips;
import com.zensalia.thalayatukar.utils.Database;
import com.zensalia.thalayatukar.utils.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class TipsController {

    Database dbHelper;
    SharedPreferences sp;
    /**
     * Written into the tips row of the versions table once a downloaded list has been inserted and
     * committed.
     */
    String version;

    public TipsController(Database dbHelper, String version, SharedPreferences sp) {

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
     * Puts an id into SQL as a bare number: its text is trimmed and parsed as a long, so " 42 "
     * becomes 42 and 007 becomes 7, while null or non-numeric text throws NumberFormatException.
     */
    private static String sqlNumber(Object value) {
        return String.valueOf(Long.parseLong(String.valueOf(value).trim()));
    }

    public void getTips() {

        GsonRequest request = new GsonRequest<JsonArray>(Request.Method.POST, "https://server.example/Thalayatukar/api/v1/tips", JsonArray.class, null, new Response.Listener<JsonArray>() {

            @Override
            public void onResponse(JsonArray jsonArray) {

                // Old rows go first, so the table holds only this download; an empty array leaves
                // the table empty.
                clearTips();
                Gson gson = new Gson();

                Tips[] results = gson.fromJson(jsonArray, Tips[].class);

                dbHelper.StartBatch();

                // One transaction around all inserts writes them together at the commit.
                dbHelper.ExecuteSql("begin transaction t1");

                for (Tips tips : results) {

                    dbHelper.ExecuteSql("insert into `tips` (`id`,`head`,`body`,`image`) values (" + sqlNumber(tips.getId()) + "," + sqlText(tips.getHead()) + "," + sqlText(tips.getBody()) + "," + sqlText(tips.getImage()) + ")");
                }

                dbHelper.ExecuteSql("commit transaction t1");

                dbHelper.StopBatch();

                // Comes after the commit, so the version changes only once the new rows are
                // stored.
                dbHelper.ExecuteSql("update versions set version = " + version + " where name = 'tips'");

            }

        }, new Response.ErrorListener() {

            // A failed request changes nothing: the stored tips and the version stay as they were.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }

        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                // A missing preference is sent as "0", here and for rec_token.
                params.put("user_id", sp.getString("USER_ID", "0"));
                params.put("rec_token", sp.getString("REC_TOKEN", "0"));

                return params;

            }
        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(request);

    }

    /**
     * Reads head, body and image, highest id first, and leaves the id unset. Returns null rather
     * than an empty list when the table has no rows or any exception is thrown.
     */
    public ArrayList<Tips> loadTips() {

        try {

            Cursor cursor =  dbHelper.GetCursor("select head,body,image from tips order by id desc");

            if(cursor != null && cursor.moveToFirst()) {

                ArrayList<Tips> list = new ArrayList<>();

                do {

                    Tips item = new Tips();

                    item.setHead(cursor.getString(0));
                    item.setBody(cursor.getString(1));
                    item.setImage(cursor.getString(2));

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

    public void clearTips() {

        dbHelper.StartBatch();
        dbHelper.ExecuteSql("delete from tips");

        // SQLite's changes() gives the rows removed by the delete just above, so vacuum runs only
        // when something was deleted: 12 removed rows gives 12 > 0, an empty table skips it.
        if(Integer.parseInt(dbHelper.GetValue("select changes()")) > 0){
            dbHelper.ExecuteSql("vacuum");
        }

        dbHelper.StopBatch();

    }

}
