/*
 * Handles the auto boost switch on the main screen. Switching it on must pass two checks in order:
 * usage stats access, then the overlay permission on API 23 and later. Only when both pass is auto
 * boost enabled through setAutoBoost. A failed check flips the switch back off and shows a dialog.
 * The usage dialog is built here with UsageAccessOkListener and DismissDialogListener as its
 * buttons; the overlay dialog comes from showOverlayPermissionDialog.
 */
package app.ui;

import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.R;

public final class AutoBoostToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final Mainactivity mainActivity;

    public AutoBoostToggleListener(Mainactivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning auto boost off needs no permission, and the setChecked(false) calls below come
        // back here, so they show no second dialog.
        if (!isChecked) {
            mainActivity.setAutoBoost(false);
            return;
        }
        if (!mainActivity.hasUsageStatsPermission()) {
            mainActivity.autoBoostToggle.setChecked(false);
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(mainActivity);
            builder.setTitle("Permission Required");
            // Not cancelable, so the user must pick OK or Cancel.
            builder.setCancelable(false);
            String message = mainActivity.getResources().getString(R.string.advance_advance_usage_access_auto_boost_message);
            builder.setMessage(message);
            builder.setPositiveButton("OK", new UsageAccessOkListener(mainActivity));
            builder.setNegativeButton("Cancel", DismissDialogListener.INSTANCE);
            builder.show();
        } else if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mainActivity.context))) {
            mainActivity.setAutoBoost(isChecked);
        } else {
            mainActivity.autoBoostToggle.setChecked(false);
            mainActivity.showOverlayPermissionDialog();
        }
    }
}
