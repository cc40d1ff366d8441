/*
 * Dialog button handler that hands the clicked dialog to
 * Mainactivity.requestBatteryOptimizationExemption, ignoring the button index, so it acts the same
 * on any button it is attached to.
 */
package app.ui;

import android.content.DialogInterface;

import com.quareNo.tapgaplay.Activity.Mainactivity;

public final class BatteryOptimizationOkListener implements DialogInterface.OnClickListener {

    public final Mainactivity mainActivity;

    public BatteryOptimizationOkListener(Mainactivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        mainActivity.requestBatteryOptimizationExemption(dialogInterface);

    }
}
