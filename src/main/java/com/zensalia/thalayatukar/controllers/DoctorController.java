/*
 * Mirrors the server's doctor list into the local doctors table and reads it back. getDoctors
 * posts the stored user id and token. When the reply arrives, clearDoctors empties the table, the
 * JSON array is inserted in one transaction, and the doctors row in versions is set to this
 * controller's version. loadDoctors reads whatever the last stored reply left there, in id order.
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
import com.zensalia.thalayatukar.models.Doctor;
import com.zensalia.thalayatukar.utils.Database;
import com.zensalia.thalayatukar.utils.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DoctorController {
    Database dbHelper;
    SharedPreferences sp;
    /**
     * Written to the versions table only after a reply's rows are committed.
     */
    String version;

    public DoctorController(Database dbHelper, String version, SharedPreferences sp) {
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

    public void getDoctors() {

        // Only queues the request; the database changes happen later in the listener, and an error
        // reply changes nothing.
        GsonRequest jsObjRequest = new GsonRequest(Request.Method.POST, "https://api.example/Thalayatukar/api/v1/doctors", JsonArray.class, null,
                new Response.Listener<JsonArray>() {
                    @Override
                    public void onResponse(final JsonArray jsonArray) {


                        // Clearing before inserting leaves only this reply's doctors in the table.
                        clearDoctors();
                        Gson gson = new Gson();
                        Doctor[] doctors = gson.fromJson(jsonArray, Doctor[].class);

                        // Insert doctors

                        dbHelper.StartBatch();
                        // One transaction around all inserts commits the whole list together.
                        dbHelper.ExecuteSql("begin transaction t1");
                        for (Doctor doctor : doctors) {
                            dbHelper.ExecuteSql("insert into `doctors` (`id`,`name`,`category`,`place`,`phone`,`timing`) values " +
                                    "(" + quote(doctor.getId()) + "," + quote(doctor.getName()) + "," +
                                    quote(doctor.getCategory()) + "," + quote(doctor.getPlace()) + "," +
                                    quote(doctor.getPhone()) + "," + quote(doctor.getTiming()) + ")");
                        }
                        dbHelper.ExecuteSql("commit transaction t1");
                        dbHelper.StopBatch();

                        // Runs after the commit, so the version changes only once the new rows are
                        // stored.
                        dbHelper.ExecuteSql("update versions set version = " + quote(version) + " where name = 'doctors'");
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
     * Reads select * by position and skips column 0 (id), so id is not set on the returned
     * doctors, and the table must keep the column order name, category, place, phone, timing after
     * id. Returns null, not an empty list, when the table is empty or the query throws.
     */
    public ArrayList<Doctor> loadDoctors() {

        String sql = "select * from doctors order by id";
        try {
            Cursor cursor = dbHelper.GetCursor(sql);
            if (cursor != null && cursor.moveToFirst()) {

                ArrayList<Doctor> doctors = new ArrayList<>();
                do {
                    Doctor doctorObj = new Doctor();
                    doctorObj.setName(cursor.getString(1));
                    doctorObj.setCategory(cursor.getString(2));
                    doctorObj.setPlace(cursor.getString(3));
                    doctorObj.setPhone(cursor.getString(4));
                    doctorObj.setTiming(cursor.getString(5));
                    doctors.add(doctorObj);
                } while (cursor.moveToNext());
                cursor.close();
                return doctors;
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
    public void clearDoctors() {
        dbHelper.StartBatch();
        dbHelper.ExecuteSql("delete from doctors");
        int ch = Integer.parseInt(dbHelper.GetValue("select changes()"));
        if (ch > 0) {
            dbHelper.ExecuteSql("vacuum");
        }
        dbHelper.StopBatch();
    }

}
