package app.ui;

import com.quareNo.tapgaplay.Activity.privacy_policy;

/**
 * Constructor argument is not kept, and onInitializationComplete ignores its status
 * argument.
 */
public class PrivacyPolicyCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener
{
    public PrivacyPolicyCallback(privacy_policy privacyPolicy) { }

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus)  { }
}
