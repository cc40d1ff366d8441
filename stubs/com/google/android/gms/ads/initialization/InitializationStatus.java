// Stand-in for the Google Mobile Ads SDK (not served); see README.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
