package app.ui;

import com.quareNo.tapgaplay.Activity.SettingScreen;

/**
 * Constructor argument is not kept, and onInitializationComplete ignores its status
 * argument.
 */
public class SettingScreenCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener
{
    public SettingScreenCallback(SettingScreen settingScreen) { }

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus)  { }
}
