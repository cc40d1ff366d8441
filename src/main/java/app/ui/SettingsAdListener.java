/*
 * Interstitial callback for the settings entry of a popup menu. When the ad closes it loads the
 * next interstitial, opens SettingScreen and then dismisses the popup.
 */
package app.ui;

import android.content.Intent;
import android.widget.PopupWindow;

import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.Activity.SettingScreen;
import com.quareNo.tapgaplay.AppController;

public class SettingsAdListener extends com.google.android.gms.ads.AdListener {
    public final Mainactivity mainActivity;
    public final PopupWindow popupWindow;

    public SettingsAdListener(Mainactivity mainActivity, PopupWindow popupWindow) {
        super();
        this.mainActivity = mainActivity;
        this.popupWindow = popupWindow;
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
        AppController.instance.loadInterstitialAd();
         // Only the target class comes from the application context; the activity performs the
         // start, so no new-task flag is required.
         mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), SettingScreen.class));
        popupWindow.dismiss();
    }

    @Override
    public void onAdLoaded() {
    }
}
