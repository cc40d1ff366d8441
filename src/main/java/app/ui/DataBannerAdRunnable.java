/*
 * Builds an adaptive banner for DataActivity. It creates a fresh AdView, makes it the only child
 * of adViewContainer, sizes it to the container width in dp and requests an ad. The listener then
 * shows or hides adsView according to the load outcome. Each run replaces activity.adView and
 * whatever the container held before. A container width of 0, as before layout, falls back to the
 * full screen width.
 */
package app.ui;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.quareNo.tapgaplay.Activity.DataActivity;
import com.quareNo.tapgaplay.R;

public class DataBannerAdRunnable implements Runnable {
    public final DataActivity activity;

    public DataBannerAdRunnable(DataActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run()
    {
        activity.adView = new com.google.android.gms.ads.AdView(activity.getApplicationContext());
        activity.adView.setAdUnitId(activity.getString(R.string.bannerid));
        // Clearing first keeps a repeated run from stacking banners in the container.
        activity.adViewContainer.removeAllViews();
        activity.adViewContainer.addView(activity.adView);
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = activity.adViewContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Adaptive sizes take dp, so pixels are divided by density and truncated; for example,
        // 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The SDK picks the banner height for that width in the current orientation.
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.getApplicationContext(), adWidth);
        activity.adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        activity.adView.loadAd(adRequest);
        // onAdFailedToLoad hides adsView; onAdLoaded makes it visible again.
        activity.adView.setAdListener(new com.google.android.gms.ads.AdListener(){

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
                activity.adsView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                activity.adsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }
        });

    }
}
