/*
 * Contract for an ad handler: one method sets up user consent for an activity, and the other
 * places an ad in a given view.
 */
package org.melrira.numbergames.tools.ads;

import android.app.Activity;
import android.view.View;

/**
 * Controlls all adds
 */

public interface AdsHandlerBase {


    public void setupConsent(Activity context);

    public void initAd(Activity context, View view);


}
