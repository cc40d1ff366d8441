/*
 * Settings screen with three toggles, for an FPS overlay, a crosshair and a floating widget, each
 * mirrored by a boolean in BoostPrefs. Switching crosshair or floating saves the flag and starts
 * or stops Service1 or Service6 through the application instance, while the FPS switch only saves
 * its flag. When overlay permission is needed, showPermissionDialog leads to the system overlay
 * settings with a request code. onActivityResult then enables the matching feature once the
 * permission is granted. onCreate also starts the Mobile Ads SDK and posts a banner task.
 */
package com.quareNo.tapgaplay.Activity;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.quareNo.tapgaplay.AppController;
import com.quareNo.tapgaplay.R;
import com.quareNo.tapgaplay.Services.Service1;
import com.quareNo.tapgaplay.Services.Service6;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.boost.prefs.BoostPrefs;
import app.ui.DismissDialogListener;
import app.ui.FloatingButtonToggleListener;
import app.ui.CrossHairToggleListener;
import app.ui.FpsOverlayToggleListener;
import app.ui.SettingScreenBannerTask;
import app.ui.SettingScreenCallback;
import app.util.common.CommonUtils;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingScreen extends AppCompatActivity {
        public Context context;
        public View adsView;
        public ToggleButton crosshairToggle;

        public com.google.android.gms.ads.AdView adView;
        public FrameLayout adViewContainer;
        public ToggleButton fpsToggle;
        public ToggleButton floatingToggle;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.setting);

            Toolbar toolbar = findViewById(R.id.layoutActionBar);


            // The toggles are used without null checks, so the setting layout must contain all
            // three ids.
            crosshairToggle = findViewById(R.id.checkedCrosshair);
            fpsToggle = findViewById(R.id.checkedFps);
            floatingToggle = findViewById(R.id.checkedFloating);
            context = this;

            // The listener is attached before the saved value is applied, so if the toggle starts
            // unchecked, restoring true runs FpsOverlayToggleListener as a user tap would. Each
            // stored flag defaults to false.
            fpsToggle.setOnCheckedChangeListener(new FpsOverlayToggleListener(this));
            fpsToggle.setChecked(BoostPrefs.getInstance(getApplication()).preferences.getBoolean("FPS_ENABLED", false));

            crosshairToggle.setOnCheckedChangeListener(new CrossHairToggleListener(this));
            crosshairToggle.setChecked(BoostPrefs.getInstance(getApplication()).preferences.getBoolean("CROSSHAIR_WIDGET", false));


            floatingToggle.setOnCheckedChangeListener(new FloatingButtonToggleListener(this));
            floatingToggle.setChecked(BoostPrefs.getInstance(getApplication()).preferences.getBoolean("FLOATING_WIDGET", false));
            adsView = findViewById(R.id.viewADS);
            // Initialize first, then set the test-device configuration; the posted banner task
            // runs only after onCreate returns, so its requests see that configuration.
            MobileAds.initialize(this, new SettingScreenCallback(this));
            List asList = Arrays.asList("ABCDEF012345");
            ArrayList arrayList = new ArrayList();
            arrayList.clear();
            if (asList != null) {
                arrayList.addAll(asList);
            }
            // Ad request configuration carrying the test device list.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(arrayList).build());
            this.adViewContainer = findViewById(R.id.ad_view_container);
            this.adViewContainer.post(new SettingScreenBannerTask(this));
        }

        /**
         * Stores FPS_ENABLED equal to enabled; unlike the other two setters, it starts or stops no
         * service.
         */
        public void saveFpsEnabled(boolean enabled) {
            if (enabled) {
                CommonUtils.saveBoolean(BoostPrefs.getInstance(getApplication()).preferences, "FPS_ENABLED", true);
            } else {
                CommonUtils.saveBoolean(BoostPrefs.getInstance(getApplication()).preferences, "FPS_ENABLED", false);
            }
        }

        /**
         * In both branches the flag is saved before the service call. AppController.instance
         * supplies the context, so it must already be set, and the service's lifetime is not tied
         * to this activity.
         */
        public void setCrosshairEnabled(boolean enabled) {
            if (enabled) {
                CommonUtils.saveBoolean(BoostPrefs.getInstance(getApplication()).preferences, "CROSSHAIR_WIDGET", true);
                AppController.instance.startService(new Intent(AppController.instance, Service1.class));
                return;
            }
            CommonUtils.saveBoolean(BoostPrefs.getInstance(getApplication()).preferences, "CROSSHAIR_WIDGET", false);
            AppController.instance.stopService(new Intent(AppController.instance, Service1.class));
        }

        /**
         * Same pattern as setCrosshairEnabled, using FLOATING_WIDGET and Service6.
         */
        public void setFloatingEnabled(boolean enabled) {
            if (enabled) {
                CommonUtils.saveBoolean(BoostPrefs.getInstance(getApplication()).preferences, "FLOATING_WIDGET", true);
                AppController.instance.startService(new Intent(AppController.instance, Service6.class));
                return;
            }
            CommonUtils.saveBoolean(BoostPrefs.getInstance(getApplication()).preferences, "FLOATING_WIDGET", false);
            AppController.instance.stopService(new Intent(AppController.instance, Service6.class));
        }

        /**
         * requestCode passes unchanged through the OK handler to onActivityResult, so callers must
         * pass 6721, 4566 or 2222 for the result to enable anything. Both buttons close the
         * dialog, as AlertDialog buttons do.
         */
        public void showPermissionDialog(final int requestCode, String message) {
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle("Permission is required");
            builder.setMessage(message);
            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    SettingScreen.this.requestOverlayPermission(requestCode);
                }
            };
            builder.setPositiveButton("OK", positiveListener);
            builder.setNegativeButton("Cancel", DismissDialogListener.INSTANCE);
            builder.show();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The overlay settings screen returns RESULT_CANCELED even after a grant, so the
            // permission itself is checked; without it the prefs and toggles stay unchanged.
            // 6721, 4566 and 2222 map to FPS, crosshair and floating, and must match the codes
            // passed to showPermissionDialog. Calling setChecked(true) after saving can fire the
            // toggle's listener again if it was still unchecked.
            if (Settings.canDrawOverlays(this)) {
                // Any other request code changes nothing.
                if (requestCode == 6721) {
                    saveFpsEnabled(true);
                    this.fpsToggle.setChecked(true);
                } else if (requestCode == 4566) {
                    setCrosshairEnabled(true);
                    this.crosshairToggle.setChecked(true);
                } else if (requestCode == 2222) {
                    setFloatingEnabled(true);
                    this.floatingToggle.setChecked(true);
                }
            }
        }

        @Override
        public void onBackPressed() {
            finish();
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Only the toolbar home item is handled, as back; other items go to the default
            // handling.
            if (item.getItemId() != android.R.id.home) {
                return super.onOptionsItemSelected(item);
            }
            onBackPressed();
            return true;
        }

        /**
         * The package: URI opens the overlay permission page for this app alone, and the request
         * code comes back in onActivityResult.
         */
        public void requestOverlayPermission(int requestCode) {
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), requestCode);
        }
    }
