/*
 * OK-button handler, used in AutoBoostToggleListener's usage dialog, that calls
 * Mainactivity.openUsageAccessSettings and ignores the dialog and button index.
 */
package app.ui;

import android.content.DialogInterface;

import com.quareNo.tapgaplay.Activity.Mainactivity;

public final class UsageAccessOkListener implements DialogInterface.OnClickListener {

    public final Mainactivity mainActivity;

    public UsageAccessOkListener(Mainactivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        mainActivity.openUsageAccessSettings();
    }
}
