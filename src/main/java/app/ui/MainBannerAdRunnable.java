/*
 * Sets up the adaptive banner on the main screen. It makes a new AdView the only child of
 * adContainer, sizes it in dp from the container width and loads a request. The listener then
 * toggles adsView according to whether the load succeeds. Each run replaces mainActivity.adView
 * and drops any earlier banner. Before layout the container width reads 0, so the screen width is
 * used instead.
 */
package app.ui;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.R;

public class MainBannerAdRunnable implements Runnable {
    public final Mainactivity mainActivity;

    public MainBannerAdRunnable(Mainactivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override
    public void run()
    {
        mainActivity.adView = new com.google.android.gms.ads.AdView(mainActivity.getApplicationContext());
        mainActivity.adView.setAdUnitId(mainActivity.getString(R.string.bannerid));
        // Removing old children first means running this again swaps the banner rather than adding
        // a second one.
        mainActivity.adContainer.removeAllViews();
        mainActivity.adContainer.addView(mainActivity.adView);
        Display display = mainActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = mainActivity.adContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels become dp by dividing by density, with the fraction dropped; 720 px at density
        // 2.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The returned size carries an SDK-chosen height suited to this width and the current
        // orientation.
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mainActivity.getApplicationContext(), adWidth);
        mainActivity.adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        mainActivity.adView.loadAd(adRequest);
        // onAdFailedToLoad hides adsView; onAdLoaded makes it visible again.
        mainActivity.adView.setAdListener(new com.google.android.gms.ads.AdListener(){

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
                mainActivity.adsView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                mainActivity.adsView.setVisibility(View.VISIBLE);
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
