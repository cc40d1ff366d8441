// Stand-in for the Google Mobile Ads SDK (not served): no network; see README.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /** The banner spans the given width in dp; nothing is drawn, so no height is worked out. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
