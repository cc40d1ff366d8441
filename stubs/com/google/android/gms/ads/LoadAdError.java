// Stand-in for the Google Mobile Ads SDK (not served): no network, so no load fails; see README.
package com.google.android.gms.ads;

public class LoadAdError {
}
