package app.ui;

import com.quareNo.tapgaplay.Activity.AddAppActivity;

/**
 * Constructor argument is not kept, and onInitializationComplete ignores its status
 * argument.
 */
public class AddAppCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener
{
    public AddAppCallback(AddAppActivity addAppActivity) { }

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus)  { }
}
