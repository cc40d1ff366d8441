/*
 * Dialog click handler that hands off to Mainactivity.requestOverlayPermission and ignores which
 * button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.quareNo.tapgaplay.Activity.Mainactivity;

public final class OverlayPermissionOkListener implements DialogInterface.OnClickListener
{
	public final Mainactivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.requestOverlayPermission();
	}

	public OverlayPermissionOkListener(Mainactivity activity)
	{
		this.activity = activity;
	}
}
