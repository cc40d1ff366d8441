package app.ui;

import android.content.Intent;

import com.quareNo.tapgaplay.Activity.AddAppActivity;
import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.AppController;

public class AddAppAdListener extends d.e.b.a.a.c_2 {
    public final Mainactivity mainActivity;

    public AddAppAdListener(Mainactivity mainActivity) {
        super();
        this.mainActivity = mainActivity;
    }
    @Override
    public void b(int errorCode) {

    }

    /**
     * Reloads the next interstitial before opening AddAppActivity. Request code 5845 identifies
     * that result when it comes back.
     */
    @Override
    public void a() {
        AppController.instance.loadInterstitialAd();
        mainActivity.startActivityForResult(new Intent(mainActivity, AddAppActivity.class), 5845);
    }

    @Override
    public void f() {
    }
}
