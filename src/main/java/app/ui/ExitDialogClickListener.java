/*
 * Dialog click handler that finishes the Mainactivity it was built with, whichever button it is
 * attached to, since the which argument is never read.
 */
package app.ui;

import android.content.DialogInterface;

import com.quareNo.tapgaplay.Activity.Mainactivity;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener
{
    public final Mainactivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.finish();
    }

    public ExitDialogClickListener(Mainactivity activity)
    {
        this.activity = activity;
    }
}
