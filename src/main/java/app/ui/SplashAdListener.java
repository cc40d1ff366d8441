package app.ui;

import android.content.Intent;

import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.Activity.SplashActivity;
import com.quareNo.tapgaplay.AppController;

/**
 * Listener handed to the splash interstitial. Only a() moves on, so b() and f() leave the splash
 * screen showing.
 */
public class SplashAdListener extends d.e.b.a.a.c_2
{
    public final SplashActivity activity;

    @Override
    public void f() { }

    @Override
    public void a()
    {
        AppController.instance.onInterstitialClosed();
        activity.startActivity(new Intent(activity.context, Mainactivity.class));
        // Finishing the splash keeps Back from returning to it.
        activity.finish();
    }

    @Override
    public void b(int errorCode) { }

    public SplashAdListener(SplashActivity activity)
    {
        this.activity = activity;
    }
}
