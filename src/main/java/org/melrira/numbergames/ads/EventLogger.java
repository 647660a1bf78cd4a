/*
 * Sends app analytics events, each with named bundle parameters, through one static Firebase
 * Analytics instance. init must run before any other method, since every logging method uses the
 * analytics field that init sets and turns collection on for.
 */
package org.melrira.numbergames.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logger for events to Firebase
 */
public class EventLogger {
    /**
     * Null until init runs; all the static log methods share it.
     */
    private static FirebaseAnalytics analytics;

    public static void init(Context context){
        analytics = FirebaseAnalytics.getInstance(context);
        analytics.setAnalyticsCollectionEnabled(true);
    }

    public static void openHelp(String name){
        Bundle bundle = new Bundle();
        bundle.putString("page",name);
        analytics.logEvent("help",bundle);
    }

    /**
     * Puts the same string in both the screen name and the screen class parameters.
     */
    public static void screenView(String screen){
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,screen);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screen);
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Trace of problems with loading the game
     */
    public static void makeFailed(String game, String error) {
        Bundle bundle = new Bundle();
        bundle.putString("error",error);
        bundle.putString("game",game);
        analytics.logEvent("makeFailed", bundle);
    }

    public static void consentFormFailed(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("error",message);
        analytics.logEvent("consentFailed",bundle);
    }

    /**
     * This event and the facebook one carry no parameters, so a null bundle is passed.
     */
    public static void clickWGCAdEvent() {
        analytics.logEvent("clickWGCAd",null);
    }

    public static void clickFacebook() {
        analytics.logEvent("facebook",null);
    }
}
