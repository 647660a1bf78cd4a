/*
 * Stand-in for the entry point of the consent SDK; the consent service is not rebuilt here.
 * zza(context) gives access to the app's consent state: zzb() its consent information, zzc() the
 * loader of its consent form. The state is kept on the device, in the app's preferences.
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import java.util.function.Consumer;

import consent.ConsentDialog;
import consent.ConsentError;
import consent.ConsentInfo;

public final class zzd {
    private final Context context;

    private zzd(Context context) {
        this.context = context;
    }

    public static zzd zza(Context context) {
        return new zzd(context.getApplicationContext());
    }

    public ConsentInfo zzb() {
        return new ConsentInfo(context);
    }

    public FormLoader zzc() {
        return new FormLoader(zzb());
    }

    /** Loads the consent form, which is there once the consent information has been updated. */
    public static final class FormLoader {
        private final ConsentInfo info;

        FormLoader(ConsentInfo info) {
            this.info = info;
        }

        public void zza(Consumer<ConsentDialog> onLoaded, Consumer<ConsentError> onFailure) {
            if (info.isConsentFormAvailable()) {
                onLoaded.accept(new ConsentDialog(info));
            } else {
                onFailure.accept(new ConsentError(1, "No consent form available"));
            }
        }
    }
}
