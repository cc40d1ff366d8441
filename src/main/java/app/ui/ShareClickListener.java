/*
 * Dismisses the popup and then starts a plain-text send intent carrying a fixed promotional
 * message, so any app that handles text sends can receive it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.quareNo.tapgaplay.Activity.Mainactivity;

public final class ShareClickListener implements View.OnClickListener
{
    public final Mainactivity activity;
    public final PopupWindow popupWindow;

    @Override
    public final void onClick(View view)
    {
        popupWindow.dismiss();
        Intent sendIntent = new Intent();
        // These raw strings are the values of Intent.ACTION_SEND and Intent.EXTRA_TEXT.
        sendIntent.setAction("android.intent.action.SEND");
        sendIntent.putExtra("android.intent.extra.TEXT", "Hey, check out this awesome app : https://play.google.com/store/apps/details?id=com.example.tapgaplay");
        sendIntent.setType("text/plain");
        activity.startActivity(sendIntent);
    }

    public ShareClickListener(Mainactivity activity, PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }
}
