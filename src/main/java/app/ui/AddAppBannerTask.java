/*
 * Builds an anchored adaptive banner for AddAppActivity when run. It creates a new ad view, makes
 * it the only child of the activity's ad container, sizes it from the container width in
 * density-independent units, starts a load, and then shows or hides the activity's adsView
 * according to the result. The new view is written into the activity's bannerAd field, so each run
 * replaces the earlier banner both in that field and in the container.
 */
package app.ui;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.quareNo.tapgaplay.Activity.AddAppActivity;
import com.quareNo.tapgaplay.R;

public class AddAppBannerTask implements Runnable
{
    /**
     * Activity whose bannerAd field this task replaces and whose adContainer and adsView fields it
     * uses; those two must be set before run is called.
     */
    public final AddAppActivity addAppActivity;

    @Override
    public void run()
    {
        addAppActivity.bannerAd = new com.google.android.gms.ads.AdView(addAppActivity.getApplicationContext());
        addAppActivity.bannerAd.setAdUnitId(addAppActivity.getString(R.string.bannerid));
        // Clearing first keeps the container holding just this one banner when the task runs
        // again.
        addAppActivity.adContainer.removeAllViews();
        addAppActivity.adContainer.addView(addAppActivity.bannerAd);

        Display display = addAppActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = addAppActivity.adContainer.getWidth();

        // Container not laid out yet: fall back to the screen width
        if (adWidthPixels == 0)
        {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Adaptive sizes take a width in dp, so pixels are divided by density and the cast
        // truncates: a 1080 px container at density 2.75 gives 392.7, passed as 392.
        int adWidth = (int) (adWidthPixels / density);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(addAppActivity.getApplicationContext(), adWidth);
        addAppActivity.bannerAd.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        addAppActivity.bannerAd.loadAd(adRequest);
        addAppActivity.bannerAd.setAdListener(new com.google.android.gms.ads.AdListener()
        {
            @Override
            public void onAdClosed() { }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError i)
            {
                // A failed load hides the whole ad area, so no empty slot is left on screen.
                addAppActivity.adsView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded()
            {
                addAppActivity.adsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() { }

            @Override
            public void onAdClicked() { }
        });
    }

    public AddAppBannerTask(AddAppActivity activity)
    {
        this.addAppActivity = activity;
    }
}
