package app.ui;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.quareNo.tapgaplay.Activity.SettingScreen;
import com.quareNo.tapgaplay.R;

public class SettingScreenBannerTask implements Runnable
{
    /**
     * Builds the settings banner in code and sizes it to the container width.
     */
    public final SettingScreen settingScreen;

    @Override
    public void run()
    {
        settingScreen.adView = new d.e.b.a.a.h(settingScreen.getApplicationContext());
        settingScreen.adView.setAdUnitId(settingScreen.getString(R.string.bannerid));
        // Clears the container first so running this again replaces the banner instead of adding a
        // second one.
        settingScreen.adViewContainer.removeAllViews();
        settingScreen.adViewContainer.addView(settingScreen.adView);

        Display display = settingScreen.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = settingScreen.adViewContainer.getWidth();

        // Container not laid out yet: fall back to the screen width
        if (adWidthPixels == 0)
        {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the size call. For example, 1080 px at density 2.75 gives 392,
        // because the cast truncates 392.7.
        int adWidth = (int) (adWidthPixels / density);
        d.e.b.a.a.f_2 adSize = d.e.b.a.a.f_2.a(settingScreen.getApplicationContext(), adWidth);
        settingScreen.adView.setAdSize(adSize);

        d.e.b.a.a.e_2 adRequest = new d.e.b.a.a.e_2.a_2().a();
        settingScreen.adView.a(adRequest);
        settingScreen.adView.setAdListener(new d.e.b.a.a.c_2()
        {
            @Override
            public void a() { }

            @Override
            public void c(d.e.b.a.a.l i)
            {
                settingScreen.adsView.setVisibility(View.GONE);
            }

            @Override
            public void f()
            {
                settingScreen.adsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void g() { }

            @Override
            public void i() { }
        });
    }

    public SettingScreenBannerTask(SettingScreen settingScreen)
    {
        this.settingScreen = settingScreen;
    }
}
