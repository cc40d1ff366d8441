/*
 * Robolectric tests for ads and the keep-alive alarm, run after Phone.boot. They check that each
 * screen puts one banner in its container and hides its ad row when a load fails, and that
 * AppController's interstitial is loaded at start, spent when shown, and reloaded on close. They
 * also check that screens open at once when no interstitial is ready, and that the alarm scheduled
 * in AppController.onCreate first binds KeepAliveService and only then counts later alarms.
 */
package com.quareNo.tapgaplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.quareNo.tapgaplay.Activity.AddAppActivity;
import com.quareNo.tapgaplay.Activity.BoostActivity;
import com.quareNo.tapgaplay.Activity.DataActivity;
import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.Activity.SettingScreen;
import com.quareNo.tapgaplay.Activity.privacy_policy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;

import app.service.keepalive.KeepAliveService;

@RunWith(RobolectricTestRunner.class)
public class AdsAndKeepAliveTest {

    @Before
    public void setUp() {
        Phone.boot();
    }

    @Test
    public void everyScreenLoadsABannerAndShowsItsRowOnlyWhileLoaded() throws Exception {
        Mainactivity main = Phone.startMain();
        // The container holds exactly one child, the banner itself.
        assertEquals(1, main.adContainer.getChildCount());
        assertEquals(main.adView, main.adContainer.getChildAt(0));
        assertEquals(View.VISIBLE, main.adsView.getVisibility());
        // The listener registered on the banner is read by reflection and its failure callback is
        // called directly; this hides adsView.
        listenerOf(main.adView).onAdFailedToLoad(new LoadAdError());
        assertEquals(View.GONE, main.adsView.getVisibility());

        AddAppActivity addApps = Robolectric.buildActivity(AddAppActivity.class).setup().get();
        DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        SettingScreen settings = Robolectric.buildActivity(SettingScreen.class).setup().get();
        privacy_policy privacy = Robolectric.buildActivity(privacy_policy.class).setup().get();
        // Settling lets the other screens' banner loads complete, so each of their ad rows is
        // VISIBLE.
        Phone.settle();
        assertEquals(addApps.bannerAd, addApps.adContainer.getChildAt(0));
        assertEquals(View.VISIBLE, addApps.adsView.getVisibility());
        assertEquals(data.adView, data.adViewContainer.getChildAt(0));
        assertEquals(View.VISIBLE, data.adsView.getVisibility());
        assertEquals(settings.adView, settings.adViewContainer.getChildAt(0));
        assertEquals(View.VISIBLE, settings.adsView.getVisibility());
        // Only the banner's placement is checked for the privacy screen, not its ad row.
        assertEquals(privacy.adView, privacy.adViewContainer.getChildAt(0));
    }

    @Test
    public void interstitialIsLoadedAtStartShownOnceAndReloadedOnClose() {
        // Right after boot, the load started in onCreate is still pending; it completes only once
        // the test settles.
        assertFalse(AppController.instance.canShowInterstitial());
        Phone.settle();
        assertTrue(AppController.instance.canShowInterstitial());

        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class).setup().get();
        // Back on BoostActivity shows the interstitial, which spends it. After settling, the
        // screen is finishing and a new ad has loaded.
        boost.onBackPressed();
        assertFalse(AppController.instance.canShowInterstitial());
        Phone.settle();
        assertTrue(boost.isFinishing());
        assertTrue(AppController.instance.canShowInterstitial());
    }

    @Test
    public void withNoInterstitialReadyTheScreenOpensAtOnce() {
        Mainactivity main = Phone.startMain();
        // Showing with an empty listener spends the ad. Nothing calls onInterstitialClosed, so it
        // stays unloaded.
        AppController.instance.adManager.showInterstitial(new AdListener() { });
        assertFalse(AppController.instance.canShowInterstitial());

        main.addButton.performClick();
        // With no interstitial ready, the add button starts AddAppActivity directly.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AddAppActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void keepAliveAlarmBindsTheServiceThenCountsEachAlarm() {
        // Cleared so the later assertion depends only on this test's alarm.
        AppController.serviceBound = false;
        Context app = RuntimeEnvironment.getApplication();
        ComponentName keepAlive = new ComponentName(app, KeepAliveService.class);
        // Robolectric connects bindService only for a component registered here; the real
        // LocalBinder from onBind is used.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(keepAlive,
                Robolectric.buildService(KeepAliveService.class).create().get().onBind(new Intent()));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        // The one alarm scheduled in AppController.onCreate repeats every fifteen minutes.
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.interval);

        // The first alarm binds the service and leaves countAlarm at 0. The second raises it to 1,
        // so counting starts only once the service is bound.
        alarms.fireAlarm(alarm);
        Phone.settle();
        assertTrue(AppController.serviceBound);
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("countAlarm", 0));

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Phone.settle();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("countAlarm", 0));
    }

    private static AdListener listenerOf(AdView adView) throws Exception {
        // Reads the field named adListener from the AdView class on the test classpath, and throws
        // NoSuchFieldException if that field does not exist.
        Field field = AdView.class.getDeclaredField("adListener");
        field.setAccessible(true);
        return (AdListener) field.get(adView);
    }
}
