/*
 * Reacts to the crosshair switch on SettingScreen by passing its new state to setCrosshairEnabled.
 * On API 23 and later without overlay permission, it unchecks the switch and asks for permission
 * instead.
 */
package app.ui;

import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.quareNo.tapgaplay.Activity.SettingScreen;
import com.quareNo.tapgaplay.R;

public final class CrossHairToggleListener implements CompoundButton.OnCheckedChangeListener
{
	public final SettingScreen settingScreen;

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        // Overlays need the draw-over-apps permission from Android 6.0 on
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (!Settings.canDrawOverlays(settingScreen.context))
            {
                // Resetting the switch keeps it from showing as on while the feature stays off.
                settingScreen.crosshairToggle.setChecked(false);
                // Request code 4566 tells this dialog apart from the 2222 and 6721 used by the
                // other overlay toggles.
                settingScreen.showPermissionDialog(4566, settingScreen.getResources().getString(R.string.advance_overlay_cross_hair_message));
                return;
            }
        }

        settingScreen.setCrosshairEnabled(isChecked);
    }

	public CrossHairToggleListener(SettingScreen settingScreen)
	{
		this.settingScreen = settingScreen;
	}
}
