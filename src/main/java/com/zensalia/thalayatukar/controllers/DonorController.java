/*
 * Mirrors the server's blood donor list into blood_donors and reads it back one group at a time.
 * getDonors posts the stored user id and token. On a reply, clearDonors empties the table, the
 * array is inserted in one transaction, and the blood_donors row in versions gets this
 * controller's version. loadDonors only reads, so it reflects the last reply stored.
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
import com.zensalia.thalayatukar.models.Donor;
import com.zensalia.thalayatukar.utils.Database;
import com.zensalia.thalayatukar.utils.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DonorController {
    Database dbHelper;
    SharedPreferences sp;
    /**
     * Written to the versions table only after a reply's rows are committed.
     */
    String version;

    public DonorController(Database dbHelper, String version, SharedPreferences sp) {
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

    public void getDonors() {

        // Only queues the request; the database changes happen later in the listener, and an error
        // reply changes nothing.
        GsonRequest jsObjRequest = new GsonRequest(Request.Method.POST, "https://api.example/Thalayatukar/api/v1/donors", JsonArray.class, null,
                new Response.Listener<JsonArray>() {
                    @Override
                    public void onResponse(final JsonArray jsonArray) {


                        // Clearing first leaves only this reply's donors in the table.
                        clearDonors();
                        Gson gson = new Gson();
                        Donor[] donors = gson.fromJson(jsonArray, Donor[].class);

                        // Insert donors

                        dbHelper.StartBatch();
                        // One transaction around all inserts commits the whole list together.
                        dbHelper.ExecuteSql("begin transaction t1");
                        for (Donor donor : donors) {
                            dbHelper.ExecuteSql("insert into `blood_donors` (`id`,`group_id`,`name_english`,`name_malayalam`,`place`,`phone`) values (" + quote(donor.getId()) + "," + quote(donor.getGroupId()) + "," + quote(donor.getNameEnglish()) + "," + quote(donor.getNameMalayalam()) + "," + quote(donor.getPlace()) + "," + quote(donor.getPhone()) + ")");
                        }

                        dbHelper.ExecuteSql("commit transaction t1");
                        dbHelper.StopBatch();

                        // Runs after the commit, so the version changes only once the new rows are
                        // stored.
                        dbHelper.ExecuteSql("update versions set version = " + quote(version) + " where name = 'blood_donors'");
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
     * Returns donors whose group_id equals groupId as text. A null groupId becomes empty text, so
     * it matches only donors stored with no group. Only the Malayalam name, place and phone are
     * filled, and the list is sorted by English name, which is not returned. Null comes back when
     * no donor matches or the query throws.
     */
    public ArrayList<Donor> loadDonors(String groupId) {
        String sql = "select name_malayalam,place,phone from blood_donors where group_id = "+quote(groupId)+
                " order by name_english";
        try {
            Cursor cursor = dbHelper.GetCursor(sql);
            if (cursor != null && cursor.moveToFirst()) {

                ArrayList<Donor> resultInfos = new ArrayList<>();
                do {
                    Donor donorObj = new Donor();
                    donorObj.setNameMalayalam (cursor.getString(0));
                    donorObj.setPlace(cursor.getString(1));
                    donorObj.setPhone(cursor.getString(2));
                    resultInfos.add(donorObj);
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
    public void clearDonors() {
        dbHelper.StartBatch();
        dbHelper.ExecuteSql("delete from blood_donors");
        int ch = Integer.parseInt(dbHelper.GetValue("select changes()"));
        if (ch > 0) {
            dbHelper.ExecuteSql("vacuum");
        }
        dbHelper.StopBatch();
    }

}
