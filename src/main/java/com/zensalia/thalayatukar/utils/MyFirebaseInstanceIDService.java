/*
 * Runs when Firebase issues a new registration token. The token is saved to the app's preferences,
 * and if the user has registered, it is posted to the update_token endpoint together with the
 * stored user id and rec token. The request goes through the app-wide Volley queue, and both
 * listeners ignore the outcome, so a failed upload is not retried here.
 */
package com.zensalia.thalayatukar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zensalia.thalayatukar.Application;
import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.models.User;

import java.util.HashMap;
import java.util.Map;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    String recentToken;
    SharedPreferences sp;
    @Override
    public void onTokenRefresh() {

        recentToken = FirebaseInstanceId.getInstance().getToken();
        sp = getApplicationContext().getSharedPreferences(getString(R.string.MY_PREF),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(getString(R.string.MY_TOKEN),recentToken);
        // commit writes synchronously, so the token is on disk before the upload starts.
        editor.commit();

        if (sp.getBoolean(Constants.IS_REGISTERED_NEW,false) == true) {
            GsonRequest<User> request = new GsonRequest<>(Request.Method.POST, Constants.API_URL + "update_token", User.class, null, new Response.Listener<User>() {
                @Override
                public void onResponse(User response) {

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", sp.getString(Constants.USER_ID, ""));
                    params.put("rec_token", sp.getString(Constants.REC_TOKEN, ""));
                    params.put("fcm_token", recentToken);
                    return params;
                }
            };

            Application.getInstance().addToRequestQueue(request);
        }
    }
}
