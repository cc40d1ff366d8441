/*
 * Handles the device info entry of a popup by opening DataActivity. When the shared interstitial
 * is ready, the ad is shown and DataAdListener, which is given the activity and the popup, takes
 * over from there.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.quareNo.tapgaplay.Activity.DataActivity;
import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.AppController;

public final class DeviceInfoClickListener implements View.OnClickListener {

    public final Mainactivity mainActivity;
    public final PopupWindow popupWindow;

    public DeviceInfoClickListener(Mainactivity mainActivity, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {

        // With an interstitial loaded, navigation is left to DataAdListener. Otherwise
        // DataActivity opens at once and the popup is dismissed.
        if (AppController.instance.canShowInterstitial()) {
            // On this branch the listener itself neither starts DataActivity nor dismisses the
            // popup.
            AppController.instance.adManager.showInterstitial(new DataAdListener(mainActivity, popupWindow));
        } else {

            // The intent is built on the application context but started from mainActivity, so
            // DataActivity joins the main task.
            mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), DataActivity.class));
            popupWindow.dismiss();

        }
    }

}
