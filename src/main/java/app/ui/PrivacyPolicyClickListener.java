/*
 * Opens the privacy_policy activity from a popup on Mainactivity and then dismisses that popup.
 * When the app controller allows an interstitial, both steps wait until the ad is closed;
 * otherwise they happen at once.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.Activity.privacy_policy;
import com.quareNo.tapgaplay.AppController;

// ClickListener for Privacy Button
public class PrivacyPolicyClickListener implements View.OnClickListener
{
    /**
     * Activity used to start the privacy screen; only its application context goes into the
     * intent.
     */
    public final Mainactivity activity;
    /**
     * Popup holding the privacy button; it is dismissed only after the new activity has been
     * started.
     */
    public final PopupWindow popupWindow;

    @Override
    public void onClick(View v)
    {
        // Show an interstitial first when one can be shown, then open the privacy policy
        if (AppController.instance.canShowInterstitial()) AppController.instance.adManager.showInterstitial(new com.google.android.gms.ads.AdListener()
        {
            @Override
            public final void onAdClosed()
            {
                // The controller hears of the close before the new screen starts.
                AppController.instance.onInterstitialClosed();
                // startActivity is called on the activity itself, so the application context in
                // the intent needs no new-task flag.
                activity.startActivity(new Intent(activity.getApplicationContext(), privacy_policy.class));
                popupWindow.dismiss();
            }

            // onAdFailedToLoad and onAdLoaded leave the popup open.
            @Override
            public final void onAdFailedToLoad(int errorCode) { }

            @Override
            public final void onAdLoaded() { }
        });
        else
            {
                activity.startActivity(new Intent(activity.getApplicationContext(), privacy_policy.class));
                popupWindow.dismiss();
            }
    }

    public PrivacyPolicyClickListener(Mainactivity mainactivity, PopupWindow popUp)
    {
        this.activity = mainactivity;
        this.popupWindow = popUp;
    }
}
