/*
 * Stand-in for the consent form of the consent SDK; the consent service is not rebuilt here. It
 * draws no UI: showing it counts as the user giving consent.
 */
package com.google.android.ump;

import android.app.Activity;

import java.util.function.Consumer;

public class ConsentForm {
    private final ConsentInformation info;

    public ConsentForm(ConsentInformation info) {
        this.info = info;
    }

    /** Records the consent, then reports the form dismissed without an error. */
    public void show(Activity activity, Consumer<FormError> onDismissed) {
        info.setConsentStatus(3);
        onDismissed.accept(null);
    }
}
