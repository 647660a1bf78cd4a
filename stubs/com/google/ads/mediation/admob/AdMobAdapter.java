/*
 * Stand-in for the AdMob network adapter; the ad service is not rebuilt here. The app uses the
 * class only as the key of its request extras.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
