/*
 * Handles the add-app button on Mainactivity. When the app controller allows an interstitial, it
 * shows one with an AddAppAdListener bound to the activity; otherwise it opens AddAppActivity
 * straight away for a result under Mainactivity.REQUEST_APP_PICKER.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.quareNo.tapgaplay.Activity.AddAppActivity;
import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.AppController;

public final class AddAppClickListener implements View.OnClickListener
{
    public final Mainactivity activity;

    @Override
    public final void onClick(View view)
    {
        if (AppController.instance.canShowInterstitial())
        {
            AppController.instance.adManager.showInterstitial(new AddAppAdListener(activity));
        }
        else activity.startActivityForResult(new Intent(activity, AddAppActivity.class), Mainactivity.REQUEST_APP_PICKER);

    }

    public AddAppClickListener(Mainactivity activity)
    {
        this.activity = activity;
    }
}
