/*
 * Stores the running application in a static field during onCreate, so getInstance can reach it
 * from fragments, and sends every Volley request through one queue built on first use.
 */
package com.zensalia.thalayatukar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The manifest's application class. Holds the one Volley queue that every request goes through.
 */
public class Application extends android.app.Application {
    private static Application instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Application getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Created lazily with the application context rather than an activity's.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
