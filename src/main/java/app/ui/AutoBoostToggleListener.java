package app.ui;

import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertController;

import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.R;

public final class AutoBoostToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final Mainactivity mainActivity;

    public AutoBoostToggleListener(Mainactivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final Mainactivity activity = mainActivity;
        // Usage access is checked first. Without it the switch is reset and a dialog asks for the
        // permission.
        if (!activity.hasUsageStatsPermission()) {
            activity.autoBoostToggle.setChecked(false);
            a.b.c.g.a_2 builder = new d.e.b.b.n.b_2(activity);
            // dialog parameters are written directly into the builder's params
            AlertController.b_2 params = builder.a_5;
            params.d = "Permission Required";
            params.m = false;
            String message = activity.getResources().getString(R.string.advance_advance_usage_access_auto_boost_message);
            params.f = message;
            params.g = "OK";
            params.h = new PermissionOkListener(activity);
            params.i = "Cancel";
            params.j = DismissDialogListener2.INSTANCE;
            builder.b();
        } else if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity.context))) {
            activity.setAutoBoost(isChecked);
        } else {
            // The switch is reset to off while the overlay permission is missing.
            activity.autoBoostToggle.setChecked(false);
            activity.showOverlayPermissionDialog();
        }
    }
}
