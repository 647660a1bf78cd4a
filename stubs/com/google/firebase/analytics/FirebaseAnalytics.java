/*
 * Stand-in for Firebase Analytics, which is not served here. It sends nothing anywhere: while
 * collection is enabled, each event the app logs is written to the Android log under the tag
 * "FirebaseAnalytics", with its parameters in name order.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

public final class FirebaseAnalytics {

    /** Event parameter names. */
    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }

    /** Event names. */
    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    private boolean collectionEnabled;

    /** Turns collection on or off. */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** Logs one event; params may be null. */
    @SuppressWarnings("deprecation")
    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        TreeMap<String, Object> sorted = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                sorted.put(key, params.get(key));
            }
        }
        Log.i("FirebaseAnalytics", name + " " + sorted);
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }
}
