/*
 * Tests the auto-boost switch on the main screen and the Service5 foreground service behind it, on
 * a phone prepared by Phone.boot before each test. The switch tests grant or deny usage access and
 * overlay drawing, click the toggle and follow the dialog's OK button to a settings screen, the
 * stored IS_AUTO_BOOST flag or the started service. The service test feeds foreground events
 * through toFront and watches which BoostActivity starts. The last two tests walk through the
 * battery-exemption and auto-start prompts that the main screen shows on launch.
 */
package com.quareNo.tapgaplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.quareNo.tapgaplay.Activity.BoostActivity;
import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.Services.Service5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class AutoBoostTest {

    @Before
    public void setUp() {
        Phone.boot();
    }

    @Test
    public void toggleWithoutUsageAccessGoesBackOffAndLeadsToUsageSettings() {
        grantUsageAccess(false);
        Mainactivity main = Phone.startMain();

        main.autoBoostToggle.performClick();
        // The click has just checked the toggle, so it must have been set back off by the missing
        // permission.
        assertFalse(main.autoBoostToggle.isChecked());
        assertTrue(Phone.texts(dialogDecor()).contains("Permission Required"));
        clickOk();

        // The usage-access screen is started plainly, not for a result, unlike the overlay screen
        // in the next test.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(Phone.prefs().getBoolean("IS_AUTO_BOOST", false));
    }

    @Test
    public void toggleWithoutOverlayPermissionGoesBackOffAndLeadsToOverlaySettings() {
        grantUsageAccess(true);
        // Usage access is granted so that only the overlay permission is missing.
        ShadowSettings.setCanDrawOverlays(false);
        Mainactivity main = Phone.startMain();

        main.autoBoostToggle.performClick();
        assertFalse(main.autoBoostToggle.isChecked());
        assertTrue(Phone.texts(dialogDecor()).contains(main.getString(R.string.advance_overlay_auto_boost_message)));
        clickOk();

        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        assertFalse(Phone.prefs().getBoolean("IS_AUTO_BOOST", false));
    }

    @Test
    public void toggleWithBothStartsTheForegroundServiceAndIsRestoredOnTheNextLaunch() {
        grantUsageAccess(true);
        ShadowSettings.setCanDrawOverlays(true);
        Mainactivity main = Phone.startMain();

        main.autoBoostToggle.performClick();
        assertTrue(Phone.prefs().getBoolean("IS_AUTO_BOOST", false));
        // The service start is recorded on the application; the service is then built by hand,
        // since Robolectric does not run started services itself.
        Intent start = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(Service5.class.getName(), start.getComponent().getClassName());
        // Running create and then startCommand puts the service through its start so its
        // foreground notification can be read.
        Service5 service = Robolectric.buildService(Service5.class, start).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(main.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("auto boost is on", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A fresh main screen reads the stored flag, so its toggle starts checked.
        assertTrue(Phone.startMain().autoBoostToggle.isChecked());

        // Clicking the first screen's toggle again clears the flag and stops the service.
        main.autoBoostToggle.performClick();
        assertFalse(Phone.prefs().getBoolean("IS_AUTO_BOOST", true));
        assertEquals(Service5.class.getName(),
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void serviceOpensBoostOncePerVisitOfAListedGame() throws InterruptedException {
        Phone.installGame("com.game.alpha", "Alpha");
        Phone.startMain();
        Phone.prefs().edit().putBoolean("IS_AUTO_BOOST", true).apply();
        // Service5 keeps this state in static fields, which Phone.boot does not reset, so the test
        // clears them before creating the service.
        Service5.boostActive = false;
        Service5.currentPackage = null;
        Service5 service = Robolectric.buildService(Service5.class).create().get();
        // Settling lets the service's startup work run before the first event is added.
        Phone.settle();

        toFront("com.game.alpha");
        Intent boost = shadowOf(service).getNextStartedActivity();
        assertEquals(BoostActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals("Alpha", boost.getStringExtra("name"));
        // With the game still in front, another second of polling must not start a second boost.
        toFront(null);
        assertNull(shadowOf(service).getNextStartedActivity());

        // Moving to this app itself and back does not count as leaving the game, so no boost
        // starts.
        toFront(Phone.context().getPackageName());
        toFront("com.game.alpha");
        assertNull(shadowOf(service).getNextStartedActivity());

        // A different app in between does count, and the next visit boosts again.
        toFront("com.tool.notes");
        toFront("com.game.alpha");
        assertEquals(BoostActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backgroundPromptShowsOnceAndAnExemptionLeadsToTheAutoStartPrompt() {
        // Only this non-launchable package is installed before the launch, which then shows the
        // background-running prompt.
        Phone.install("com.miui.securitycenter", "Security", 0, 0, false);
        ActivityController<Mainactivity> controller = Robolectric.buildActivity(Mainactivity.class).setup();
        Phone.settle();
        assertTrue(Phone.texts(dialogDecor()).contains("Background Running Permission"));
        clickOk();
        Intent request = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());

        // Granting the exemption and pausing then resuming the same screen brings up the
        // auto-start prompt next.
        shadowOf((PowerManager) Phone.context().getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(Phone.context().getPackageName(), true);
        controller.pause().resume();
        Phone.settle();
        assertTrue(Phone.texts(dialogDecor()).contains("Auto Start Permission"));

        // The exemption is withdrawn again, yet a fresh launch shows no dialog at all, so the
        // earlier prompts are not repeated.
        shadowOf((PowerManager) Phone.context().getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(Phone.context().getPackageName(), false);
        int shown = ShadowDialog.getShownDialogs().size();
        Phone.startMain();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void autoStartTriesTheNextScreenWhenOneCannotStartAndAsksNoMore() {
        ShadowBuild.setBrand("OPPO");
        Phone.install("com.coloros.safecenter", "Safe center", 0, 0, false);
        ComponentName screen = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
        // Only this screen of the package is registered, and the OK button is expected to reach
        // it.
        shadowOf(Phone.context().getPackageManager()).addActivityIfNotPresent(screen);
        shadowOf((PowerManager) Phone.context().getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(Phone.context().getPackageName(), true);
        Mainactivity main = Phone.startMain();

        assertTrue(Phone.texts(dialogDecor()).contains("Auto Start Permission"));
        clickOk();
        assertEquals(screen, shadowOf(main).getNextStartedActivity().getComponent());
        // The stored AUTO_START_CALL value is expected to be 100 after the prompt.
        assertEquals(100, Phone.prefs().getInt("AUTO_START_CALL", 0));

        int shown = ShadowDialog.getShownDialogs().size();
        // Calling the prompt again directly shows no further dialog.
        main.showAutoStartPermission();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    private static void grantUsageAccess(boolean granted) {
        // Sets the usage-stats app op for this app's own uid and package to allowed or ignored.
        shadowOf((AppOpsManager) Phone.context().getSystemService(Context.APP_OPS_SERVICE)).setMode(
                "android:get_usage_stats", Phone.context().getApplicationInfo().uid, Phone.context().getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /**
     * The app comes to the front (null: nothing changes), then a second of polling passes. Usage
     * events carry wall-clock times: each is a moment in the past, after the one before.
     */
    private static void toFront(String packageName) throws InterruptedException {
        if (packageName != null) {
            // Waiting 2 ms keeps each event strictly after the one before: an event stamped at t0
            // - 1 is followed by one at t0 + 1 or later.
            Thread.sleep(2);
            shadowOf((UsageStatsManager) Phone.context().getSystemService(Context.USAGE_STATS_SERVICE))
                    .addEvent(packageName, System.currentTimeMillis() - 1, UsageEvents.Event.MOVE_TO_FOREGROUND);
        }
        // The second passes even for null, so the service polls again with no new event.
        Phone.wait(1000);
    }

    private static android.view.View dialogDecor() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void clickOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Settling runs whatever the click posted, such as starting the next screen, before the
        // test checks it.
        Phone.settle();
    }
}
