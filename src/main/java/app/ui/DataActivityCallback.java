package app.ui;

import com.quareNo.tapgaplay.Activity.DataActivity;

/**
 * Constructor argument is not kept, and onInitializationComplete ignores its status
 * argument.
 */
public class DataActivityCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener
{
    public DataActivityCallback(DataActivity dataActivity) { }

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) { }
}
