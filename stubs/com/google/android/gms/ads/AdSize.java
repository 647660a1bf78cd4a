/*
 * Stand-in for the Mobile Ads banner size, in density-independent pixels; the ad service is not
 * rebuilt here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /** The fixed 320 x 50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner across the given width, an eighth of it high, and 50 to 90 high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width / 8)));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
