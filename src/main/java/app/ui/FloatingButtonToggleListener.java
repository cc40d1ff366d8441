/*
 * Reacts to the floating-button switch on SettingScreen by passing its new state to
 * setFloatingEnabled. On API 23 and later without overlay permission, it unchecks the switch and
 * shows a permission dialog instead.
 */
package app.ui;

import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.quareNo.tapgaplay.Activity.SettingScreen;
import com.quareNo.tapgaplay.R;

public final class FloatingButtonToggleListener implements CompoundButton.OnCheckedChangeListener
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
                // Resetting the switch keeps it from showing as on while nothing has been enabled.
                settingScreen.floatingToggle.setChecked(false);
                // Request code 2222 tells this dialog apart from the 4566 and 6721 used by the
                // other overlay toggles.
                settingScreen.showPermissionDialog(2222, settingScreen.getResources().getString(R.string.advance_overlay_floating_button_message));
                return;
            }
        }

        settingScreen.setFloatingEnabled(isChecked);
    }

	public FloatingButtonToggleListener(SettingScreen settingScreen)
	{
		this.settingScreen = settingScreen;
	}
}
