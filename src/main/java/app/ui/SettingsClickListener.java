/*
 * Opens SettingScreen from a popup on Mainactivity and dismisses that popup. If the app controller
 * allows an interstitial, it shows one and passes both the activity and the popup to
 * SettingsAdListener, and this method itself neither starts the screen nor dismisses the popup on
 * that path; otherwise it does both at once.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.Activity.SettingScreen;
import com.quareNo.tapgaplay.AppController;

public final class SettingsClickListener implements View.OnClickListener
{
    public final Mainactivity activity;
    public final PopupWindow popupWindow;

    @Override
    public final void onClick(View view)
    {
        if (AppController.instance.canShowInterstitial())
        {
            AppController.instance.adManager.showInterstitial(new SettingsAdListener(activity, popupWindow));
        }
        else
            {
                activity.startActivity(new Intent(activity.getApplicationContext(), SettingScreen.class));
                popupWindow.dismiss();
            }
    }

    public SettingsClickListener(Mainactivity activity, PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }
}
