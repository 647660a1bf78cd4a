package org.melrira.numbergames.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logger for events to Firebase
 */
public class EventLogger {
    /**
     * Set by init. Every other method uses it, so init must run before any event is logged.
     */
    private static FirebaseAnalytics analytics;

    public static void init(Context context){
        analytics = FirebaseAnalytics.getInstance(context);
        analytics.a.zzK(true);
    }

    public static void openHelp(String name){
        Bundle bundle = new Bundle();
        bundle.putString("page",name);
        analytics.a.zzx("help",bundle);
    }

    public static void screenView(String screen){
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,screen);
        // The same value is sent as both screen name and screen class.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screen);
        analytics.a.zzx(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Trace of problems with loading the game
     */
    public static void makeFailed(String game, String error) {
        Bundle bundle = new Bundle();
        bundle.putString("error",error);
        bundle.putString("game",game);
        analytics.a.zzx("makeFailed", bundle);
    }

    public static void consentFormFailed(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("error",message);
        analytics.a.zzx("consentFailed",bundle);
    }

    public static void clickWGCAdEvent() {
        // No parameters are attached, so the event is recorded by name only.
        analytics.a.zzx("clickWGCAd",null);
    }

    public static void clickFacebook() {
        analytics.a.zzx("facebook",null);
    }
}
