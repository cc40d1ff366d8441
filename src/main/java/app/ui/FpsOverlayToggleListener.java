/*
 * Reacts to the FPS switch on SettingScreen by saving its new state through saveFpsEnabled. On API
 * 23 and later without overlay permission, it unchecks the switch and shows a permission dialog
 * instead.
 */
package app.ui;

import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.quareNo.tapgaplay.Activity.SettingScreen;
import com.quareNo.tapgaplay.R;

public final class FpsOverlayToggleListener implements CompoundButton.OnCheckedChangeListener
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
                // The switch is reset so it does not show as on while nothing was saved.
                settingScreen.fpsToggle.setChecked(false);
                // Request code 6721 tells this dialog apart from the 4566 and 2222 used by the
                // other overlay toggles.
                settingScreen.showPermissionDialog(6721, settingScreen.getResources().getString(R.string.advance_overlay_fps_message));
                return;
            }
        }

        settingScreen.saveFpsEnabled(isChecked);
    }

	public FpsOverlayToggleListener(SettingScreen settingScreen)
	{
		this.settingScreen = settingScreen;
	}
}
