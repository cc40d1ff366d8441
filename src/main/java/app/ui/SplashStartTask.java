/*
 * Leaves the splash screen. When an interstitial is allowed, it shows one through
 * SplashAdListener; otherwise it starts Mainactivity and finishes SplashActivity at once.
 */
package app.ui;

import android.content.Intent;

import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.Activity.SplashActivity;
import com.quareNo.tapgaplay.AppController;

public final class SplashStartTask implements Runnable
{
    public final SplashActivity splashActivity;

    @Override
    public final void run()
    {
        // On the interstitial path, SplashAdListener.onAdClosed() starts Mainactivity and finishes
        // the splash.
        if (AppController.instance.canShowInterstitial()) AppController.instance.adManager.showInterstitial(new SplashAdListener(splashActivity));
        else
            {
                splashActivity.startActivity(new Intent(splashActivity.context, Mainactivity.class));
                // Finishing after the start removes the splash from the back stack, so Back from
                // Mainactivity does not return to it.
                splashActivity.finish();
            }
    }

    public SplashStartTask(SplashActivity splashActivity)
    {
        this.splashActivity = splashActivity;
    }
}
