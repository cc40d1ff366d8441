package app.ui;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.R;

/**
 * Builds a banner sized to the container width, loads it, and toggles adsView on the outcome.
 */
public class MainBannerAdRunnable implements Runnable {
    public final Mainactivity mainActivity;

    public MainBannerAdRunnable(Mainactivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override
    public void run()
    {
        mainActivity.adView = new d.e.b.a.a.h(mainActivity.getApplicationContext());
        mainActivity.adView.setAdUnitId(mainActivity.getString(R.string.bannerid));
        // Clearing first means repeated runs leave a single banner in the container.
        mainActivity.adContainer.removeAllViews();
        mainActivity.adContainer.addView(mainActivity.adView);
        Display display = mainActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = mainActivity.adContainer.getWidth();

        // Width is 0 before the container is laid out, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp for the size call. Example: 1080 px at density 2.625 gives
        // 411.
        int adWidth = (int) (adWidthPixels / density);
        d.e.b.a.a.f_2 adSize = d.e.b.a.a.f_2.a(mainActivity.getApplicationContext(), adWidth);
        mainActivity.adView.setAdSize(adSize);

        d.e.b.a.a.e_2 adRequest = new d.e.b.a.a.e_2.a_2().a();
        mainActivity.adView.a(adRequest);
        // c receives an error and hides adsView; f makes it visible again.
        mainActivity.adView.setAdListener(new d.e.b.a.a.c_2(){

            @Override
            public void c(d.e.b.a.a.l adError) {
                mainActivity.adsView.setVisibility(View.GONE);
            }

            @Override
            public void f() {
                mainActivity.adsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void g() {

            }

            @Override
            public void a() {

            }

            @Override
            public void i() {

            }
        });

    }
}
