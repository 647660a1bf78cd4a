/*
 * Places one banner ad into a layout's ad container and runs the consent flow through the User
 * Messaging Platform. setupConsent requests fresh consent info and, on success, goes through
 * loadFormIfAvailable to loadForm, which loads a form and passes it to showConsentForm. Dismissing
 * a shown form calls loadForm again, so the form keeps coming back while the status check still
 * passes. consentInformation is shared state that only setupConsent sets, so the form path and
 * reloadForm depend on it having run. initAd creates the AdView once; later calls only move that
 * same view into the new container.
 */
package org.melrira.numbergames.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import org.melrira.numbergames.R;
import org.melrira.numbergames.tools.ads.AdsHandlerBase;

public class AdHandler implements AdsHandlerBase {

    /**
     * Set by setupConsent from the platform's consent information for the activity, and null until
     * then; reloadForm checks for that null.
     */
    private ConsentInformation consentInformation;
    private final boolean privateAds = false;
    /**
     * The single banner shared across initAd calls. It is created by the first call that finds an
     * ad container and reused after that.
     */
    private AdView adView;

    /**
     * Converts the display width from pixels to density-independent units, because the adaptive
     * size call takes its width in dp. For example, 1080 px at density 2.75 gives 392.7, and the
     * int cast drops the fraction to 392.
     */
    private static AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Shows the form only when consentInformation exists and its status equals the value tested
     * here. The dismiss callback ignores its error and calls loadForm, which reloads the form and
     * comes back here, so the form reappears until the status changes.
     */
    private void showConsentForm(Activity activity, ConsentForm consentForm) {
        if(consentInformation!=null && consentInformation.getConsentStatus()==2){
            consentForm.show(activity,error->loadForm(activity));
        } else Log.d("WGC","No consent form available "+consentInformation.toString());

    }

    private static void logFormLoadFailure(FormError formError) {
        Log.e("WGC","Form load failed "+formError.getErrorCode()+"/"+formError.getMessage());
    }

    /**
     * Checks if a form is available and if it is loads it.
     * @param activity activity to perform this on
     */
    private void loadFormIfAvailable(Activity activity) {
        // Reached only from the success callback of the consent-info update, so consentInformation
        // is already set here. When no form is available, the flow stops.
        if(consentInformation.isConsentFormAvailable()){
            loadForm(activity);
        }
    }

    private static void logConsentUpdateFailure(FormError requestConsentError) {
        Log.e("WGC","Consent info update failure"+requestConsentError.getErrorCode()+"/"+requestConsentError.getMessage());
    }

    /**
     * Based on the orientation of the device set the right ad size
     */
    public static void setAdSize(Activity activity, AdView v){
        // Portrait gets the adaptive size computed from the screen width. Landscape and any other
        // orientation value fall back to the fixed standard banner.
        final Resources resources = activity.getResources();
        int orientation = resources.getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            v.setAdSize(getAdSize(activity));
        } else {
            v.setAdSize(AdSize.BANNER);
        }
    }


    /**
     * Holds the lock on this handler for the whole call, so two calls cannot both see adView as
     * null and each create a banner.
     */
    @Override
    public void initAd(Activity activity, View v) {
        synchronized (this){
            // For a layout without an ad container the call does nothing, and adView is left as it
            // was.
            FrameLayout frame = v.findViewById(R.id.ad);
            if(frame!=null){
                if(adView!=null) {
                    // A view can have only one parent, so the existing banner is detached from its
                    // old container before being added here. It is not reloaded.
                    removeAdFromParent();
                    frame.addView(adView);
                } else {
                    // Clears whatever the container held before the first banner goes in.
                    frame.removeAllViews();
                    adView = new AdView(activity);
                    adView.setAdUnitId(UnitConfig.UNIT_TNG_GENERAL);
                    setAdSize(activity, adView);
                    frame.addView(adView);
                    // Every request made here carries this bundle through the AdMob adapter, with
                    // key npa set to the string "1".
                    Bundle extras = new Bundle();
                    extras.putString("npa","1");
                    AdRequest adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                    // Start loading the ad in the background.
                    adView.loadAd(adRequest);
                }
            }
        }
    }

    public void leaveAd() {
        synchronized (this) {
        }
    }



    /**
     * Loads a form asynchronously. On success the form goes to showConsentForm; on failure the
     * error is only logged.
     */
    public void loadForm(Activity activity){
        UserMessagingPlatform.loadConsentForm(
                activity,
                consentForm -> showConsentForm(activity, consentForm),
                AdHandler::logFormLoadFailure
        );
    }

    /**
     * Resets the stored consent when there is any, then runs the whole setupConsent flow again,
     * which fetches consentInformation anew.
     */
    public void reloadForm(Activity activity){
        if(consentInformation!=null) {
            consentInformation.reset();
        }
        setupConsent(activity);
    }

    public void removeAdFromParent(){
        // Does nothing before a banner exists; otherwise removes the banner from whatever
        // ViewGroup holds it.
        if(adView==null) return;
        ViewParent p = adView.getParent();
        if(p!=null && p instanceof ViewGroup){
            ((ViewGroup) p).removeView(adView);
        }
    }

    /**
     * Requests a consent-info update with the under-age tag set to false. Success starts the form
     * path through loadFormIfAvailable; failure only writes a log line.
     */
    @Override
    public void setupConsent(Activity activity) {
        ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder();
        paramsBuilder.setTagForUnderAgeOfConsent(false);

        ConsentRequestParameters params = paramsBuilder.build();
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> loadFormIfAvailable(activity),
                AdHandler::logConsentUpdateFailure);
    }

}
