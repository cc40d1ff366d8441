package app.ui;

import com.quareNo.tapgaplay.Activity.SettingScreen;

/**
 * Constructor argument is not kept, and a() ignores its status argument.
 */
public class SettingScreenCallback implements d.e.b.a.a.w.c_2
{
    public SettingScreenCallback(SettingScreen settingScreen) { }

    @Override
    public void a(d.e.b.a.a.w.b_2 initializationStatus)  { }
}
