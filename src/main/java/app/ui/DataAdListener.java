/*
 * Interstitial callback tied to a popup menu. When the ad closes it requests the next
 * interstitial, opens DataActivity and dismisses the popup.
 */
package app.ui;

import android.content.Intent;
import android.widget.PopupWindow;

import com.quareNo.tapgaplay.Activity.DataActivity;
import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.AppController;

public class DataAdListener extends com.google.android.gms.ads.AdListener {
    public final Mainactivity mainActivity;
    public final PopupWindow popupWindow;

    public DataAdListener(Mainactivity mainActivity, PopupWindow popupWindow) {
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
        // The application context only names the target class; the start itself goes through the
        // activity, so no new-task flag is needed.
        mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), DataActivity.class));
        // Dismissed after the start, so the popup is not left showing behind the new screen.
        popupWindow.dismiss();
    }

    @Override
    public void onAdLoaded() {
    }
}
