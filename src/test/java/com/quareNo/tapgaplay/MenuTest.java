/*
 * Tests the main screen's options popup and the screens it opens: device info, settings with its
 * three overlay toggles, the privacy page, share and rate. setUp boots the phone, starts the main
 * screen and opens the popup. choose clicks one option, follows the started intent and builds the
 * screen it names. The settings tests check which of the overlay services Service1 and Service6
 * start or stop, and how the overlay-permission request is answered. One test builds both services
 * directly to see their views added to and removed from the window manager.
 */
package com.quareNo.tapgaplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.quareNo.tapgaplay.Activity.DataActivity;
import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.Activity.SettingScreen;
import com.quareNo.tapgaplay.Activity.privacy_policy;
import com.quareNo.tapgaplay.Services.Service1;
import com.quareNo.tapgaplay.Services.Service6;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private Mainactivity main;

    @Before
    public void setUp() {
        Phone.boot();
        main = Phone.startMain();
        main.moreButton.performClick();
        // Every test starts with the popup open.
        assertTrue(main.popupWindow.isShowing());
    }

    @Test
    public void deviceInfoFillsEveryRowFromThePhone() {
        DataActivity data = (DataActivity) choose(R.id.layoutDeviceInfo);

        assertEquals(Build.MODEL, data.txtModel.getText().toString());
        assertEquals(Build.VERSION.RELEASE, data.txtAndroidVersion.getText().toString());
        assertEquals(Build.BOARD, data.txtBoard.getText().toString());
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), data.txtCores.getText().toString());
        // 320x470 at 160 dpi is Robolectric's default screen.
        assertEquals("320x470", data.txtResolution.getText().toString());
        assertEquals("160 dpi", data.txtDensity.getText().toString());
        // Phone.boot leaves 1,456,671,744 bytes free of 3,884,457,984. Dividing by 2^30 gives
        // 1.3566 free, 2.2610 used and 3.6177 total, cut to two decimals, not rounded.
        assertEquals("1.35 GB", data.txtRamFree.getText().toString());
        assertEquals("2.26 GB", data.txtramUsage.getText().toString());
        assertEquals("3.61 GB", data.txttotalRAM.getText().toString());
        // Storage comes from the StatFs registered by Phone.boot: 1,000,000 blocks of 4096 bytes
        // in total and 250,000 free, so 3.8147, 0.9537 and 2.8610 GB cut to two decimals.
        assertEquals("0.95 GB", data.txtStorageFree.getText().toString());
        assertEquals("2.86 GB", data.txtStorageUsed.getText().toString());
        assertEquals("3.81 GB", data.txtStorageTotal.getText().toString());
        // The battery broadcast sends 312 tenths of a degree, shown as 31℃, and level 45 of scale
        // 50, shown as 90%.
        assertEquals("31℃", data.txtBatteryTemperature.getText().toString());
        assertEquals("90%", data.txtBatteryLevel.getText().toString());

        data.backButton.performClick();
        assertTrue(data.isFinishing());
    }

    @Test
    public void formatBytesTruncatesToGigabytes() {
        // 1,234,567,890 / 2^30 = 1.1497 shows as 1.14, so the second decimal is cut off; whole
        // values keep one decimal, as 10.0 and 2.0.
        assertEquals("1.14 GB", DataActivity.formatBytes(1234567890L));
        assertEquals("10.0 GB", DataActivity.formatBytes(10L * Phone.GB));
        assertEquals("2.0 GB", DataActivity.formatBytes(2L * Phone.GB));
    }

    @Test
    public void deviceInfoShowsRoundRamFigures() {
        // 1.5 GB free of 4 GB leaves 2.5 GB used; exact values show with one decimal.
        Phone.setMemory(3 * Phone.GB / 2, 4 * Phone.GB);
        DataActivity data = (DataActivity) choose(R.id.layoutDeviceInfo);

        assertEquals("1.5 GB", data.txtRamFree.getText().toString());
        assertEquals("2.5 GB", data.txtramUsage.getText().toString());
        assertEquals("4.0 GB", data.txttotalRAM.getText().toString());
    }

    @Test
    public void settingsRestoreTheStoredTogglesAndStartTheOverlays() {
        ShadowSettings.setCanDrawOverlays(true);
        // FPS and crosshair are stored on, and floating left off, before the screen opens.
        Phone.prefs().edit().putBoolean("FPS_ENABLED", true).putBoolean("CROSSHAIR_WIDGET", true).apply();
        SettingScreen settings = (SettingScreen) choose(R.id.layoutSetting);

        assertTrue(settings.fpsToggle.isChecked());
        assertTrue(settings.crosshairToggle.isChecked());
        assertFalse(settings.floatingToggle.isChecked());
        // Opening the screen with these stored toggles starts Service1.
        assertEquals(Service1.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // Turning floating on stores its flag and starts Service6; turning crosshair off clears
        // its flag and stops Service1.
        settings.floatingToggle.performClick();
        assertTrue(Phone.prefs().getBoolean("FLOATING_WIDGET", false));
        assertEquals(Service6.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        settings.crosshairToggle.performClick();
        assertFalse(Phone.prefs().getBoolean("CROSSHAIR_WIDGET", true));
        assertEquals(Service1.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void toggleWithoutOverlayPermissionAsksForItAndEachGrantTurnsItsToggleOn() {
        ShadowSettings.setCanDrawOverlays(false);
        SettingScreen settings = (SettingScreen) choose(R.id.layoutSetting);
        ToggleButton[] toggles = {settings.fpsToggle, settings.crosshairToggle, settings.floatingToggle};
        // Each toggle asks for the overlay permission with its own request code and message, in
        // the order of the toggles array.
        int[] codes = {6721, 4566, 2222};
        int[] messages = {R.string.advance_overlay_fps_message, R.string.advance_overlay_cross_hair_message,
                R.string.advance_overlay_floating_button_message};
        String[] keys = {"FPS_ENABLED", "CROSSHAIR_WIDGET", "FLOATING_WIDGET"};

        for (int i = 0; i < 3; i++) {
            // The permission is taken away again each round, since the round before granted it.
            ShadowSettings.setCanDrawOverlays(false);
            toggles[i].performClick();
            assertFalse(toggles[i].isChecked());
            List<String> texts = Phone.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertTrue(texts.contains("Permission is required"));
            assertTrue(texts.contains(settings.getString(messages[i])));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
            Phone.settle();
            ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
            Intent request = asked.intent;
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
            assertEquals(codes[i], asked.requestCode);

            // A cancelled result while the permission is still missing leaves the flag off.
            shadowOf(settings).receiveResult(request, Activity.RESULT_CANCELED, null);
            assertFalse(Phone.prefs().getBoolean(keys[i], false));
            // The settings screen returns cancelled even after the user grants the permission.
            ShadowSettings.setCanDrawOverlays(true);
            shadowOf(settings).receiveResult(request, Activity.RESULT_CANCELED, null);
            assertTrue(Phone.prefs().getBoolean(keys[i], false));
            assertTrue(toggles[i].isChecked());
        }
    }

    @Test
    public void overlayServicesAddTheirViewAndRemoveItWhenStopped() {
        // These two services are built directly, without the settings screen.
        WindowManager windows = (WindowManager) Phone.context().getSystemService(android.content.Context.WINDOW_SERVICE);
        ServiceController<Service1> crosshair = Robolectric.buildService(Service1.class).create();
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().contains(crosshair.get().overlayView));
        // Destroying the crosshair service takes its overlay view off the window manager again.
        crosshair.destroy();
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().contains(crosshair.get().overlayView));

        ServiceController<Service6> floating = Robolectric.buildService(Service6.class).create();
        View button = floating.get().floatingView;
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().contains(button));
        button.performClick();
        Intent open = shadowOf(floating.get()).getNextStartedActivity();
        assertEquals(Mainactivity.class.getName(), open.getComponent().getClassName());
        floating.destroy();
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().contains(button));
    }

    @Test
    public void privacyPolicyShowsThePageFromAssetsAndTheBackRowLeaves() {
        privacy_policy privacy = (privacy_policy) choose(R.id.layoutPrivacy);
        // The page is loaded from the app's assets through the android_asset file URL.
        assertEquals("file:///android_asset/html/privacypolicy.html",
                shadowOf((android.webkit.WebView) privacy.findViewById(R.id.privacypolicyweb)).getLastLoadedUrl());
        privacy.backLayout.performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLinkAndRateOpensTheStorePage() {
        main.popupWindow.getContentView().findViewById(R.id.layoutShare).performClick();
        // Choosing share or rate also closes the popup.
        assertFalse(main.popupWindow.isShowing());
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        // The popup closed after share, so it is opened again before choosing rate.
        main.moreButton.performClick();
        main.popupWindow.getContentView().findViewById(R.id.layoutRate).performClick();
        assertFalse(main.popupWindow.isShowing());
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link ends with the app's own package name.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.quareNo.tapgaplay"), rate.getData());
    }

    /** Picks a popup option; the interstitial loaded at start shows first, then the screen opens. */
    private Activity choose(int option) {
        main.popupWindow.getContentView().findViewById(option).performClick();
        // Settling lets the click's posted work run until the screen's intent has been started.
        Phone.settle();
        assertFalse(main.popupWindow.isShowing());
        Intent open = shadowOf(main).getNextStartedActivity();
        Class<? extends Activity> screen;
        try {
            // The intent names the screen class; loading it by name lets one helper build any of
            // the menu's screens.
            screen = Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(screen, open).setup().get();
        // Settling again runs the new screen's startup work before the test reads its views.
        Phone.settle();
        return activity;
    }
}
