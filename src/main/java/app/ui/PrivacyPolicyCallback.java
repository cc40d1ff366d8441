package app.ui;

import com.quareNo.tapgaplay.Activity.privacy_policy;

/**
 * Constructor argument is not kept, and a() ignores its status argument.
 */
public class PrivacyPolicyCallback implements d.e.b.a.a.w.c_2
{
    public PrivacyPolicyCallback(privacy_policy privacyPolicy) { }

    @Override
    public void a(d.e.b.a.a.w.b_2 initializationStatus)  { }
}
