/*
 * Interstitial callback for the main screen. When the ad closes it asks AppController to load the
 * next interstitial, then opens AddAppActivity for a result.
 */
package app.ui;

import android.content.Intent;

import com.quareNo.tapgaplay.Activity.AddAppActivity;
import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.AppController;

public class AddAppAdListener extends com.google.android.gms.ads.AdListener {
    public final Mainactivity mainActivity;

    public AddAppAdListener(Mainactivity mainActivity) {
        super();
        this.mainActivity = mainActivity;
    }
    /**
     * A failed load does nothing, so this listener starts no activity in that case.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    /**
     * Reloads the next interstitial before opening AddAppActivity. Its request code identifies
     * that result when it comes back.
     */
    @Override
    public void onAdClosed() {
        AppController.instance.loadInterstitialAd();
        mainActivity.startActivityForResult(new Intent(mainActivity, AddAppActivity.class), Mainactivity.REQUEST_APP_PICKER);
    }

    @Override
    public void onAdLoaded() {
    }
}
