package app.ui;

import android.util.DisplayMetrics;
import android.view.Display;

import com.quareNo.tapgaplay.Activity.privacy_policy;
import com.quareNo.tapgaplay.R;

/**
 * Builds the privacy-policy banner in code and sizes it to its container.
 */
public class PrivacyPolicyBannerTask implements Runnable
{
    public final privacy_policy privacyPolicy;

    @Override
    public void run()
    {
        privacyPolicy.adView = new d.e.b.a.a.h(privacyPolicy.getApplicationContext());
        privacyPolicy.adView.setAdUnitId(privacyPolicy.getString(R.string.bannerid));
        // Clears the container first so a rerun replaces the banner rather than stacking two.
        privacyPolicy.adViewContainer.removeAllViews();
        privacyPolicy.adViewContainer.addView(privacyPolicy.adView);

        Display display = privacyPolicy.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = privacyPolicy.adViewContainer.getWidth();

        // Container not laid out yet: fall back to the screen width
        if (adWidthPixels == 0)
        {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to dp, for example 1080 px at density 2.75 gives 392 after truncation. No
        // listener is set here, so visibility never changes.
        int adWidth = (int) (adWidthPixels / density);
        d.e.b.a.a.f_2 adSize = d.e.b.a.a.f_2.a(privacyPolicy.getApplicationContext(), adWidth);
        privacyPolicy.adView.setAdSize(adSize);

        d.e.b.a.a.e_2 adRequest = new d.e.b.a.a.e_2.a_2().a();
        privacyPolicy.adView.a(adRequest);
    }

    public PrivacyPolicyBannerTask(privacy_policy privacyPolicy)
    {
        this.privacyPolicy = privacyPolicy;
    }
}
