/*
 * Mirrors the server's emergency contact list into the local emergency table and reads it back.
 * getEmergency posts the stored user id and token. On a reply, clearEmergency empties the table,
 * the array is inserted in one transaction, and the emergency row in versions gets this
 * controller's version. loadEmergency only reads, so it shows the last reply stored.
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
import com.zensalia.thalayatukar.models.Emergency;
import com.zensalia.thalayatukar.utils.Database;
import com.zensalia.thalayatukar.utils.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class EmergencyController {
    Database dbHelper;
    SharedPreferences sp;
    /**
     * Written to the versions table only after a reply's rows are committed.
     */
    String version;

    public EmergencyController(Database dbHelper, String version, SharedPreferences sp) {
        this.dbHelper = dbHelper;
        this.sp = sp;
        this.version = version;
    }

    /**
     * Quotes a value as an SQL string literal. A null becomes the empty text, not "null".
     */
    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(Objects.toString(value, ""));
    }

    public void getEmergency() {

        // Only queues the request; the database changes happen later in the listener, and an error
        // reply changes nothing.
        GsonRequest jsObjRequest = new GsonRequest(Request.Method.POST, "https://api.example/Thalayatukar/api/v1/emergency", JsonArray.class, null,
                new Response.Listener<JsonArray>() {
                    @Override
                    public void onResponse(final JsonArray jsonArray) {


                        // Clearing first leaves only this reply's contacts in the table.
                        clearEmergency();
                        Gson gson = new Gson();
                        Emergency[] emergencys = gson.fromJson(jsonArray, Emergency[].class);

                        // Insert emergency

                        dbHelper.StartBatch();
                        // One transaction around all inserts commits the whole list together.
                        dbHelper.ExecuteSql("begin transaction t1");
                        for (Emergency emergency : emergencys) {
                            dbHelper.ExecuteSql("insert into `emergency` (`id`,`name_english`,`name_malayalam`,`place`,`phone`) values (" + quote(emergency.getId()) + "," + quote(emergency.getNameEnglish()) + "," + quote(emergency.getNameMalayalam()) + "," + quote(emergency.getPlace()) + "," + quote(emergency.getPhone()) + ")");
                        }

                        dbHelper.ExecuteSql("commit transaction t1");
                        dbHelper.StopBatch();

                        // Runs after the commit, so the version changes only once the new rows are
                        // stored.
                        dbHelper.ExecuteSql("update versions set version = " + quote(version) + " where name = 'emergency'");
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // POST form fields, each falling back to "0" when its preference is unset.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", sp.getString("USER_ID", "0"));
                params.put("rec_token", sp.getString("REC_TOKEN", "0"));
                return params;
            }
        };
        Application.getInstance().addToRequestQueue(jsObjRequest);

    }

    /**
     * Fills only the Malayalam name, place and phone, sorted by the English name, which is not
     * returned. An empty table or a failed query gives null rather than an empty list.
     */
    public ArrayList<Emergency> loadEmergency() {

        String sql = "select name_malayalam,place,phone from emergency order by name_english";
        try {
            Cursor cursor = dbHelper.GetCursor(sql);
            if (cursor != null && cursor.moveToFirst()) {

                ArrayList<Emergency> resultInfos = new ArrayList<>();
                do {
                    Emergency emergencyObj = new Emergency();
                    emergencyObj.setNameMalayalam (cursor.getString(0));
                    emergencyObj.setPlace(cursor.getString(1));
                    emergencyObj.setPhone(cursor.getString(2));
                    resultInfos.add(emergencyObj);
                } while (cursor.moveToNext());
                cursor.close();
                return resultInfos;
            }
            cursor.close();
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The delete's own row count decides whether to vacuum, which rebuilds the file to reclaim
     * space; an already empty table skips that work.
     */
    public void clearEmergency() {
        dbHelper.StartBatch();
        dbHelper.ExecuteSql("delete from emergency");
        int ch = Integer.parseInt(dbHelper.GetValue("select changes()"));
        if (ch > 0) {
            dbHelper.ExecuteSql("vacuum");
        }
        dbHelper.StopBatch();
    }

}
