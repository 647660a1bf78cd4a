/*
 * Stand-in for the consent information of the consent SDK; the consent service is not rebuilt
 * here. Status: 0 unknown, 1 not required, 2 required, 3 obtained. It is stored in the app's
 * preferences, so a decision outlives the activity.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.function.Consumer;

public class ConsentInformation {
    private static final String STATUS = "status";
    private static final String FORM_AVAILABLE = "formAvailable";

    private final SharedPreferences store;

    public ConsentInformation(Context context) {
        store = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public int getConsentStatus() {
        return store.getInt(STATUS, 0);
    }

    public boolean isConsentFormAvailable() {
        return store.getBoolean(FORM_AVAILABLE, false);
    }

    /**
     * No consent service is asked: without a stored decision consent is required, and the form
     * to give it is available.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         Runnable onSuccess, Consumer<FormError> onFailure) {
        SharedPreferences.Editor editor = store.edit();
        if (getConsentStatus() == 0) {
            editor.putInt(STATUS, 2);
        }
        editor.putBoolean(FORM_AVAILABLE, true);
        editor.apply();
        onSuccess.run();
    }

    /** Forgets the decision. */
    public void reset() {
        store.edit().clear().apply();
    }

    void setConsentStatus(int status) {
        store.edit().putInt(STATUS, status).apply();
    }

    @Override
    public String toString() {
        return "ConsentInformation[status=" + getConsentStatus() + ", formAvailable=" + isConsentFormAvailable() + "]";
    }
}
