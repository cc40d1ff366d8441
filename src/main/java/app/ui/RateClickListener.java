/*
 * A popup entry that closes the popup and then opens the store listing for the running package.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.quareNo.tapgaplay.Activity.Mainactivity;

/**
 * Rate entry of the popup. It opens the app's store page.
 */
public final class RateClickListener implements View.OnClickListener
{
    public final Mainactivity activity;
    public final PopupWindow popupWindow;

    @Override
    public final void onClick(View view)
    {
        // The popup is closed first, so it is already gone even if startActivity throws because no
        // app handles the link.
        this.popupWindow.dismiss();
        // The link ends in the package name; for example, com.example.app gives
        // ...details?id=com.example.app.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }

    public RateClickListener(Mainactivity activity, PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }
}
