/*
 * Builds and loads an anchored adaptive banner for the privacy_policy screen, placing a new ad
 * view as the only child of adViewContainer and storing it in the screen's adView field. Unlike
 * the other banner tasks in this package, it sets no listener, so nothing is shown or hidden when
 * the load succeeds or fails.
 */
package app.ui;

import android.util.DisplayMetrics;
import android.view.Display;

import com.quareNo.tapgaplay.Activity.privacy_policy;
import com.quareNo.tapgaplay.R;

public class PrivacyPolicyBannerTask implements Runnable
{
    public final privacy_policy privacyPolicy;

    @Override
    public void run()
    {
        privacyPolicy.adView = new com.google.android.gms.ads.AdView(privacyPolicy.getApplicationContext());
        privacyPolicy.adView.setAdUnitId(privacyPolicy.getString(R.string.bannerid));
        privacyPolicy.adViewContainer.removeAllViews();
        privacyPolicy.adViewContainer.addView(privacyPolicy.adView);

        Display display = privacyPolicy.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = privacyPolicy.adViewContainer.getWidth();

        // Container not laid out yet: fall back to the screen width
        if (adWidthPixels == 0)
        {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The width must be in dp and the cast truncates: for example, 720 px at density 2.0 gives
        // exactly 360.
        int adWidth = (int) (adWidthPixels / density);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(privacyPolicy.getApplicationContext(), adWidth);
        privacyPolicy.adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        privacyPolicy.adView.loadAd(adRequest);
    }

    public PrivacyPolicyBannerTask(privacy_policy privacyPolicy)
    {
        this.privacyPolicy = privacyPolicy;
    }
}
