/*
 * Keeps the shared Activity and Volley RequestQueue in static fields, so any code can reach them
 * without passing a Context.
 */
package com.gallaren.mapping.utils;

import android.app.Activity;
import android.content.Context;

import com.android.volley.RequestQueue;

public class GenericMainContext {
    public static Activity sInstance;
    public static Activity sharedContext;
    public static RequestQueue mRequestQueue;
    /**
     * The Context must be an Activity, or the cast throws ClassCastException.
     */
    public static void setContext(Context context) {
        GenericMainContext.sharedContext = (Activity) context;
    }

    public static void setContext(Activity context) {
        GenericMainContext.sharedContext = context;
    }

    public static synchronized Activity getInstance() {
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public static Context getContext() {
        return sharedContext;
    }
}
