package app.ui;

import android.content.Intent;

import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.Activity.SplashActivity;
import com.quareNo.tapgaplay.AppController;

/**
 * Listener handed to the splash interstitial. Only onAdClosed moves on, so onAdFailedToLoad and
 * onAdLoaded leave the splash screen showing.
 */
public class SplashAdListener extends com.google.android.gms.ads.AdListener
{
    public final SplashActivity activity;

    @Override
    public void onAdLoaded() { }

    @Override
    public void onAdClosed()
    {
        AppController.instance.onInterstitialClosed();
        activity.startActivity(new Intent(activity.context, Mainactivity.class));
        // Finishing the splash keeps Back from returning to it.
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) { }

    public SplashAdListener(SplashActivity activity)
    {
        this.activity = activity;
    }
}
