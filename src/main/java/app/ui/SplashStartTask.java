package app.ui;

import android.content.Intent;

import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.Activity.SplashActivity;
import com.quareNo.tapgaplay.AppController;

/**
 * Splash exit step. Both paths end with Mainactivity started and the splash finished.
 */
public final class SplashStartTask implements Runnable
{
    public final SplashActivity splashActivity;

    @Override
    public final void run()
    {
        SplashActivity activity = this.splashActivity;
        // On the interstitial path, SplashAdListener.onAdClosed() starts Mainactivity and finishes
        // the splash.
        if (AppController.instance.canShowInterstitial()) AppController.instance.adManager.showInterstitial(new SplashAdListener(activity));
        else
            {
                activity.startActivity(new Intent(activity.context, Mainactivity.class));
                activity.finish();
            }
    }

    public SplashStartTask(SplashActivity splashActivity)
    {
        this.splashActivity = splashActivity;
    }
}
