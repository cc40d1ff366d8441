package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.Activity.SettingScreen;
import com.quareNo.tapgaplay.AppController;

/**
 * Settings entry of the popup. With an interstitial, SettingsAdListener receives the activity and
 * popup, and nothing is opened here.
 */
public final class SettingsClickListener implements View.OnClickListener
{
    public final Mainactivity activity;
    public final PopupWindow popupWindow;

    @Override
    public final void onClick(View view)
    {
        Mainactivity mainactivity = this.activity;
        PopupWindow popupWindow = this.popupWindow;
        if (AppController.instance.canShowInterstitial())
        {
            AppController.instance.adManager.showInterstitial(new SettingsAdListener(mainactivity, popupWindow));
        }
        else
            {
                // The settings screen is started before the popup is dismissed; the popup closes
                // only on this path.
                mainactivity.startActivity(new Intent(mainactivity.getApplicationContext(), SettingScreen.class));
                popupWindow.dismiss();
            }
    }

    public SettingsClickListener(Mainactivity activity, PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }
}
