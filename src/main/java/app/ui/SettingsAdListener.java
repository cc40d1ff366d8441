package app.ui;

import android.content.Intent;
import android.widget.PopupWindow;

import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.Activity.SettingScreen;
import com.quareNo.tapgaplay.AppController;

public class SettingsAdListener extends d.e.b.a.a.c_2 {
    public final Mainactivity mainActivity;
    public final PopupWindow popupWindow;

    public SettingsAdListener(Mainactivity mainActivity, PopupWindow popupWindow) {
        super();
        this.mainActivity = mainActivity;
        this.popupWindow = popupWindow;
    }
    @Override
    public void b(int errorCode) {
    }

    /**
     * Reloads the next interstitial, then opens SettingScreen and dismisses the popup that led
     * here.
     */
    @Override
    public void a() {
        AppController.instance.loadInterstitialAd();
         mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), SettingScreen.class));
        popupWindow.dismiss();
    }

    @Override
    public void f() {
    }
}
