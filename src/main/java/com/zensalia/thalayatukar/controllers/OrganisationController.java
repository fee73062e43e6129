/*
 * Mirrors the remote organisations list into the local organisations table and serves it back by
 * category. getOrganisations posts the saved user id and token. On a JSON array response the
 * listener empties the table with clearOrganisations, parses the array into Organisation objects,
 * inserts each in one transaction inside a Database batch, and then writes the constructor's
 * version into the versions row for organisations. loadCategories supplies four categories built
 * in code with ids 1 to 4, and loadOrganisations turns one such id into its rows.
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
import com.zensalia.thalayatukar.models.Organisation;
import com.zensalia.thalayatukar.models.OrganisationCategory;
import com.zensalia.thalayatukar.utils.Database;
import com.zensalia.thalayatukar.utils.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class OrganisationController {

    Database dbHelper;
    SharedPreferences sp;
    /**
     * Recorded for organisations only after the inserts; the error listener does nothing, so a
     * failed request keeps the earlier version.
     */
    String version;

    public OrganisationController(Database dbHelper, String version, SharedPreferences sp) {
        this.dbHelper = dbHelper;
        this.sp = sp;
        this.version = version;
    }

    public void getOrganisations() {

        // Only queues the request; the rebuild happens later in onResponse, after this method has
        // returned.
        GsonRequest request = new GsonRequest<JsonArray>(
                Request.Method.POST,
                "https://directory.example/api/v1/organisations",
                JsonArray.class,
                null,
                new Response.Listener<JsonArray>() {
                    @Override
                    public void onResponse(JsonArray response) {

                        // Runs first so the new list replaces the old rows rather than adding to
                        // them; its batch ends before the insert batch starts.
                        clearOrganisations();
                        Gson gson = new Gson();
                        Organisation[] organisations = gson.fromJson(response, Organisation[].class);

                        // Loading into database
                        dbHelper.StartBatch();

                        dbHelper.ExecuteSql("begin transaction t1");
                        for (Organisation organisation : organisations) {
                            // The names and both contact persons are quoted by hand, with single
                            // quotes doubled and nulls turned into empty strings. Both phones and
                            // the image go through sqlEscapeString, which supplies its own quotes.
                            // Example: an English name of Girls' Club is written as 'Girls''
                            // Club'.
                            String query = "insert into `organisations` (`id`,`category_id`,`org_name_english`,`org_name`,`person_a`,`phone_a`,`person_b`,`phone_b`,`image`) values ("
                                    + sqlNumber(organisation.getId()) + "," + sqlNumber(organisation.getCategoryId()) + ",'" + Objects.toString(organisation.getNameEnglish(), "").replace("'", "''") + "','" + Objects.toString(organisation.getNameMalayalam(), "").replace("'", "''") + "','" + Objects.toString(organisation.getPersonA(), "").replace("'", "''") + "'," + DatabaseUtils.sqlEscapeString(Objects.toString(organisation.getPhoneA(), "")) + ",'" + Objects.toString(organisation.getPersonB(), "").replace("'", "''") + "'," + DatabaseUtils.sqlEscapeString(Objects.toString(organisation.getPhoneB(), "")) + "," + DatabaseUtils.sqlEscapeString(Objects.toString(organisation.getImage(), "")) + ")";

                            dbHelper.ExecuteSql(query);
                        }
                        dbHelper.ExecuteSql("commit transaction t1");

                        dbHelper.StopBatch();
                        // Reached only when every insert returned, and runs outside the
                        // transaction after the batch closes.
                        dbHelper.ExecuteSql("update versions set version = " + sqlNumber(version) + " where name = 'organisations'");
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
                // Read from SharedPreferences each time the parameters are built; a missing key is
                // sent as "0".
                params.put("user_id", sp.getString("USER_ID", "0") );
                params.put("rec_token", sp.getString("REC_TOKEN", "0") );
                return params;
            }
        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(request);
     }

     /**
      * Categories are fixed in code, not stored in the database; a fresh list is returned on each
      * call.
      */
     public ArrayList<OrganisationCategory> loadCategories() {
         ArrayList<OrganisationCategory> categories = new ArrayList<>();

         OrganisationCategory category = new OrganisationCategory();
         category.setId("1");
         category.setName("\u0d30\u0d3e\u0d37\u0d4d\u0d1f\u0d4d\u0d30\u0d40\u0d2f\u0d02");
         categories.add(category);

         category = new OrganisationCategory();
         category.setId("2");
         category.setName("\u0d2e\u0d24 \u0d38\u0d02\u0d18\u0d1f\u0d28\u0d15\u0d7e");
         categories.add(category);

         category = new OrganisationCategory();
         category.setId("3");
         category.setName("\u0d38\u0d28\u0d4d\u0d28\u0d26\u0d4d\u0d27 \u0d38\u0d02\u0d18\u0d1f\u0d28\u0d15\u0d7e");
         categories.add(category);

         category = new OrganisationCategory();
         category.setId("4");
         category.setName("\u0d38\u0d4d\u0d35\u0d2f\u0d02 \u0d38\u0d39\u0d3e\u0d2f \u0d38\u0d02\u0d18\u0d19\u0d4d\u0d19\u0d7e");
         categories.add(category);

         return categories;
     }

     /**
      * Returns the organisations of a category sorted by English name, with the Malayalam name,
      * both contacts, both phones and the image filled. It returns null when nothing matches or
      * the query throws, so callers must check for it. Example: categoryId "2" is spliced as 2.
      */
     public ArrayList<Organisation> loadOrganisations(String categoryId) {
         String query = "select org_name, person_a, phone_a, person_b, phone_b, image from organisations where category_id = " + sqlNumber(categoryId) + " order by org_name_english";
         try {
             Cursor res = dbHelper.GetCursor(query);
             if (res != null && res.moveToFirst()) {
                 ArrayList<Organisation> organisations = new ArrayList<>();
                 do {
                     Organisation organisation = new Organisation();
                     // Indexes follow the select list: 0 is org_name, which goes into the
                     // Malayalam name, then person_a, phone_a, person_b, phone_b and image at 1 to
                     // 5.
                     organisation.setNameMalayalam(res.getString(0));
                     organisation.setPersonA(res.getString(1));
                     organisation.setPhoneA(res.getString(2));
                     organisation.setPersonB(res.getString(3));
                     organisation.setPhoneB(res.getString(4));
                     organisation.setImage(res.getString(5));
                     organisations.add(organisation);
                 } while (res.moveToNext());
                 res.close();
                 return organisations;
             } else {
                 res.close();
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         return null;
     }

     /**
      * Empties the table in its own batch and vacuums only if the delete removed at least one row,
      * as counted by changes() right after it.
      */
     public void clearOrganisations() {
        dbHelper.StartBatch();
        dbHelper.ExecuteSql("delete from organisations");
        if (Integer.parseInt(dbHelper.GetValue("select changes()")) > 0) {
            dbHelper.ExecuteSql("vacuum");
        }
        dbHelper.StopBatch();
     }

     /**
      * Splices values into SQL. Null becomes null, numbers like 7 or -0.5 go in bare, and other
      * text, such as a version of v2, becomes the quoted literal 'v2'.
      */
     private static String sqlNumber(Object value) {
         if (value == null) {
             return "null";
         }
         String text = String.valueOf(value);
         return text.matches("-?\\d+(\\.\\d+)?") ? text : DatabaseUtils.sqlEscapeString(text);
     }
}
