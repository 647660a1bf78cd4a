/*
 * Stand-in for the entry point of the consent SDK; the consent service is not rebuilt here.
 * It gives the app's consent information and loads its consent form. The state is kept on the
 * device, in the app's preferences.
 */
package com.google.android.ump;

import android.content.Context;

import java.util.function.Consumer;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /** Loads the consent form, which is there once the consent information has been updated. */
    public static void loadConsentForm(Context context, Consumer<ConsentForm> onLoaded,
                                       Consumer<FormError> onFailure) {
        ConsentInformation info = getConsentInformation(context);
        if (info.isConsentFormAvailable()) {
            onLoaded.accept(new ConsentForm(info));
        } else {
            onFailure.accept(new FormError(1, "No consent form available"));
        }
    }
}
