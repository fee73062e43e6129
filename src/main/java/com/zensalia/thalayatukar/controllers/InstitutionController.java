/*
 * Keeps a local copy of the institutions directory in step with a remote service and reads it back
 * by category. getInstitutions posts the stored user id and token. When a JSON array comes back,
 * the listener empties the table through clearInstitutions, parses the array into Institution
 * objects, inserts them in one transaction inside a Database batch, and then records the
 * constructor's version in the versions table. loadCategories returns five categories built in
 * code with ids 1 to 5, and loadInstitutions returns the rows for one such id.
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
import com.zensalia.thalayatukar.models.Institution;
import com.zensalia.thalayatukar.models.InstitutionCategory;
import com.zensalia.thalayatukar.utils.Database;
import com.zensalia.thalayatukar.utils.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class InstitutionController {

    Database dbHelper;
    SharedPreferences sp;
    /**
     * Written into the versions row named institutions only after the inserts have run; the error
     * listener is empty, so a failed request leaves the stored version as it was.
     */
    String version;

    public InstitutionController(Database dbHelper, String version, SharedPreferences sp) {
        this.dbHelper = dbHelper;
        this.sp = sp;
        this.version = version;
    }

    public void getInstitutions() {

        // The request is only queued here, and the method returns at once; the table is rebuilt
        // later inside onResponse, so a caller reading right after this call may still see the old
        // rows.
        GsonRequest request = new GsonRequest<JsonArray>(
                Request.Method.POST,
                "https://directory.example/api/v1/institutions",
                JsonArray.class,
                null,
                new Response.Listener<JsonArray>() {
                    @Override
                    public void onResponse(JsonArray response) {

                        // Clearing comes before inserting so the new list replaces the old one
                        // instead of adding to it; clearInstitutions opens and closes its own
                        // batch before the insert batch below starts.
                        clearInstitutions();
                        Gson gson = new Gson();
                        Institution[] institutions = gson.fromJson(response, Institution[].class);

                        // Loading into database
                        dbHelper.StartBatch();

                        dbHelper.ExecuteSql("begin transaction t1");
                        for (Institution institution : institutions) {
                            // Ids pass through sqlNumber, and names and place are wrapped in
                            // quotes with each single quote doubled, so a place of St. Mary's
                            // becomes 'St. Mary''s'. The phone goes through sqlEscapeString, which
                            // adds its own quotes. A null field is stored as an empty string, not
                            // SQL null.
                            String query = "insert into `institutions` (`id`,`category_id`,`name_english`,`name_malayalam`,`place`,`phone`) values ("
                                    + sqlNumber(institution.getId()) + "," + sqlNumber(institution.getCategoryId()) + ",'" + Objects.toString(institution.getNameEnglish(), "").replace("'", "''") + "','" + Objects.toString(institution.getNameMalayalam(), "").replace("'", "''") + "','" + Objects.toString(institution.getPlace(), "").replace("'", "''") + "'," + DatabaseUtils.sqlEscapeString(Objects.toString(institution.getPhone(), "")) + ")";

                            dbHelper.ExecuteSql(query);
                        }
                        dbHelper.ExecuteSql("commit transaction t1");

                        dbHelper.StopBatch();
                        // Runs after the batch closes and outside the transaction, and is reached
                        // only if every insert returned.
                        dbHelper.ExecuteSql("update versions set version = " + sqlNumber(version) + " where name = 'institutions'");
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Values are read from SharedPreferences each time the parameters are built, and a
                // missing key is sent as "0" rather than left out.
                params.put("user_id", sp.getString("USER_ID", "0") );
                params.put("rec_token", sp.getString("REC_TOKEN", "0") );
                return params;
            }
        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(request);
     }

     /**
      * The categories are fixed in code, not read from the database; a new list is built on each
      * call, so callers may change the one they get.
      */
     public ArrayList<InstitutionCategory> loadCategories() {
         ArrayList<InstitutionCategory> categories = new ArrayList<>();

         InstitutionCategory category = new InstitutionCategory();
         category.setId("1");
         category.setName("\u0d35\u0d3f\u0d26\u0d4d\u0d2f\u0d3e\u0d2d\u0d4d\u0d2f\u0d3e\u0d38 \u0d38\u0d4d\u0d25\u0d3e\u0d2a\u0d28\u0d19\u0d4d\u0d19\u0d7e");
         categories.add(category);

         category = new InstitutionCategory();
         category.setId("2");
         category.setName("\u0d38\u0d7c\u0d15\u0d4d\u0d15\u0d3e\u0d7c \u0d38\u0d4d\u0d25\u0d3e\u0d2a\u0d28\u0d19\u0d4d\u0d19\u0d7e");
         categories.add(category);

         category = new InstitutionCategory();
         category.setId("3");
         category.setName("\u0d2e\u0d24 \u0d38\u0d4d\u0d25\u0d3e\u0d2a\u0d28\u0d19\u0d4d\u0d19\u0d7e");
         categories.add(category);

         category = new InstitutionCategory();
         category.setId("4");
         category.setName("\u0d2c\u0d3e\u0d19\u0d4d\u0d15\u0d41\u0d15\u0d7e");
         categories.add(category);

         category = new InstitutionCategory();
         category.setId("5");
         category.setName("\u0d2b\u0d3e\u0d15\u0d4d\u0d1f\u0d31\u0d3f/\u0d38\u0d02\u0d30\u0d02\u0d2d\u0d19\u0d4d\u0d19\u0d7e");
         categories.add(category);
         return categories;
     }

     /**
      * Returns the category's institutions ordered by English name, filling only the Malayalam
      * name, place and phone. It returns null, not an empty list, when no row matches or the query
      * throws. Example: categoryId "3" is spliced bare as 3, and a null categoryId becomes
      * category_id = null, which matches no row.
      */
     public ArrayList<Institution> loadInstitutions(String categoryId) {
         String query = "select name_malayalam,place,phone from institutions where category_id = " + sqlNumber(categoryId) + " order by name_english";
         try {
             Cursor res = dbHelper.GetCursor(query);
             if (res != null && res.moveToFirst()) {
                 ArrayList<Institution> institutions = new ArrayList<>();
                 do {
                     Institution institution = new Institution();
                     institution.setNameMalayalam(res.getString(0));
                     institution.setPlace(res.getString(1));
                     institution.setPhone(res.getString(2));
                     institutions.add(institution);
                 } while (res.moveToNext());
                 res.close();
                 return institutions;
             } else {
                 res.close();
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         return null;
     }

     /**
      * Deletes every institution inside its own batch and vacuums only when the delete removed
      * rows; changes() reports the count of the delete just run, so an already empty table skips
      * the vacuum.
      */
     public void clearInstitutions() {
        dbHelper.StartBatch();
        dbHelper.ExecuteSql("delete from institutions");
        if (Integer.parseInt(dbHelper.GetValue("select changes()")) > 0) {
            dbHelper.ExecuteSql("vacuum");
        }
        dbHelper.StopBatch();
     }

     /**
      * Formats a value for splicing into SQL: null becomes the keyword null, and a plain integer
      * or decimal such as -12 or 3.50 passes through bare. Anything else, such as 12a or 1e5, is
      * quoted as a string literal by sqlEscapeString.
      */
     private static String sqlNumber(Object value) {
         if (value == null) {
             return "null";
         }
         String text = String.valueOf(value);
         return text.matches("-?\\d+(\\.\\d+)?") ? text : DatabaseUtils.sqlEscapeString(text);
     }
}
