/*
 * Builds an anchored adaptive banner for SettingScreen when run. It creates a new ad view, makes
 * it the only child of adViewContainer, sizes it from the container width in dp, starts a load,
 * and then shows or hides the screen's adsView according to the result. The new view is stored in
 * the screen's adView field, so each run replaces the previous banner in both that field and the
 * container.
 */
package app.ui;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.quareNo.tapgaplay.Activity.SettingScreen;
import com.quareNo.tapgaplay.R;

public class SettingScreenBannerTask implements Runnable
{
    public final SettingScreen settingScreen;

    @Override
    public void run()
    {
        settingScreen.adView = new com.google.android.gms.ads.AdView(settingScreen.getApplicationContext());
        settingScreen.adView.setAdUnitId(settingScreen.getString(R.string.bannerid));
        // Clearing first keeps the container holding just this one banner when the task runs
        // again.
        settingScreen.adViewContainer.removeAllViews();
        settingScreen.adViewContainer.addView(settingScreen.adView);

        Display display = settingScreen.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = settingScreen.adViewContainer.getWidth();

        // Container not laid out yet: fall back to the screen width
        if (adWidthPixels == 0)
        {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Adaptive sizes take a width in dp, so pixels are divided by density and the cast
        // truncates: a 1440 px container at density 3.5 gives 411.4, passed as 411.
        int adWidth = (int) (adWidthPixels / density);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(settingScreen.getApplicationContext(), adWidth);
        settingScreen.adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        settingScreen.adView.loadAd(adRequest);
        settingScreen.adView.setAdListener(new com.google.android.gms.ads.AdListener()
        {
            @Override
            public void onAdClosed() { }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError i)
            {
                // A failed load hides the whole ad area, so no empty slot is left on the settings
                // screen.
                settingScreen.adsView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded()
            {
                settingScreen.adsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() { }

            @Override
            public void onAdClicked() { }
        });
    }

    public SettingScreenBannerTask(SettingScreen settingScreen)
    {
        this.settingScreen = settingScreen;
    }
}
