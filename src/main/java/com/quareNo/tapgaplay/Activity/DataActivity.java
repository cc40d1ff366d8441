/*
 * Shows a one-screen snapshot of device details: model, Android release, board, CPU core count,
 * display size and density, RAM, internal storage and battery. onCreate reads each value once and
 * writes it into the TextViews that ButterKnife binds, so nothing refreshes while the screen stays
 * open. After the readings, onCreate starts the Mobile Ads SDK, sets a test-device request
 * configuration and posts a banner task to the ad container. The back image, the toolbar home item
 * and the system back key all end in finish().
 */
package com.quareNo.tapgaplay.Activity;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quareNo.tapgaplay.R;

import app.ui.DataBannerAdRunnable;
import app.ui.DataActivityCallback;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataActivity extends AppCompatActivity {
        public View adsView;
        @BindView(R.id.device_item2_value)
        public TextView txtAndroidVersion;
        @BindView(R.id.battery_item2_value)
        public TextView txtBatteryLevel;
        @BindView(R.id.storage_item3_value)
        public TextView txtStorageTotal;
        @BindView(R.id.storage_item2_value)
        public TextView txtStorageUsed;
        @BindView(R.id.cpu_item1_value)
        public TextView txtBoard;
        @BindView(R.id.cpu_item2_value)
        public TextView txtCores;
        @BindView(R.id.battery_item1_value)
        public TextView txtBatteryTemperature;
        @BindView(R.id.device_item1_value)
        public TextView txtModel;
        @BindView(R.id.ram_item1_value)
        public TextView txtRamFree;
        @BindView(R.id.display_item2_value)
        public TextView txtDensity;
        @BindView(R.id.display_item1_value)
        public TextView txtResolution;
        @BindView(R.id.storage_item1_value)
        public TextView txtStorageFree;
        @BindView(R.id.ram_item2_value)
        public TextView txtramUsage;
        @BindView(R.id.ram_item3_value)
        public TextView txttotalRAM;
        public FrameLayout adViewContainer;
        public com.google.android.gms.ads.AdView adView;
        public ImageView backButton;

        /**
         * Divides the byte count by 1024 three times to get gigabytes, then keeps only the first
         * four characters of the float's string, so digits are cut, not rounded. For example,
         * 12,000,000,000 bytes gives about 11.1759, shown as "11.1 GB", and 5,368,709,120 bytes
         * gives 5.0, shown as "5.0 GB".
         */
        public static String formatBytes(long bytes) {
            return String.format("%.4s", Float.valueOf(Float.valueOf(Float.valueOf(Float.valueOf(Float.parseFloat(String.valueOf(bytes))) / 1024.0f)
                    .floatValue() / 1024.0f).floatValue() / 1024.0f)) + " GB";
        }

        @Override
        public void onBackPressed() {
            finish();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.lay4);
            // Must follow setContentView because it fills the fields from the inflated layout;
            // every setText below would hit a null field without it.
            ButterKnife.bind(this);


            this.txtModel.setText(Build.MODEL);
            this.txtAndroidVersion.setText(Build.VERSION.RELEASE);
            this.txtBoard.setText(Build.BOARD);
            this.txtCores.setText(Runtime.getRuntime().availableProcessors() + "");
            // "window" is the WindowManager service name, and getMetrics fills displayMetrics with
            // the default display's size in pixels.
            Display defaultDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            this.txtResolution.setText(displayMetrics.widthPixels + "x" + displayMetrics.heightPixels);
            // Density is a scale against 160 dpi, so 2.75 gives 440 dpi, and the cast drops any
            // fraction.
            this.txtDensity.setText(((int) (getResources().getDisplayMetrics().density * 160.0f)) + " dpi");
            // Free, used and total RAM come from three separate MemoryInfo queries, so free plus
            // used may differ slightly from total.
            ActivityManager.MemoryInfo availableInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) getApplicationContext().getSystemService("activity")).getMemoryInfo(availableInfo);
            // The long divisions give whole mebibytes before the float division: 3,221,225,472
            // bytes becomes 3072, then 3.0, shown as "3.0 GB".
            this.txtRamFree.setText(String.format("%.4s", Float.valueOf(availableInfo.availMem / 1024L / 1024L / 1024.0f)) + " GB");
            ActivityManager.MemoryInfo usageInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) getApplicationContext().getSystemService("activity")).getMemoryInfo(usageInfo);
            this.txtramUsage.setText(String.format("%.4s", Float.valueOf((usageInfo.totalMem - usageInfo.availMem) / 1024L / 1024L / 1024.0f)) + " GB");
            ActivityManager.MemoryInfo totalInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) getApplicationContext().getSystemService("activity")).getMemoryInfo(totalInfo);
            this.txttotalRAM.setText(String.format("%.4s", Float.valueOf(totalInfo.totalMem / 1024L / 1024L / 1024.0f)) + " GB");
            // Each storage figure is a block count times the block size of the filesystem holding
            // the app data directory.
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            this.txtStorageFree.setText(formatBytes(statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong()));
            StatFs statFsUsed = new StatFs(Environment.getDataDirectory().getPath());
            // Used counts every block not available to apps, so it includes free blocks that apps
            // cannot use.
            this.txtStorageUsed.setText(formatBytes((statFsUsed.getBlockCountLong() - statFsUsed.getAvailableBlocksLong()) * statFsUsed.getBlockSizeLong()));
            StatFs statFsTotal = new StatFs(Environment.getDataDirectory().getPath());
            this.txtStorageTotal.setText(formatBytes(statFsTotal.getBlockCountLong() * statFsTotal.getBlockSizeLong()));
            // With a null receiver, registerReceiver returns the last sticky BATTERY_CHANGED
            // intent and registers nothing. The temperature is divided by 10 and truncated, so 312
            // gives "31℃", and a missing extra gives 0.
            this.txtBatteryTemperature.setText(((int) (((float) registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")).getIntExtra("temperature", 0)) / 10.0f)) + "℃");
            Intent batteryStatus = registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            int level = batteryStatus.getIntExtra("level", -1);
            int scale = batteryStatus.getIntExtra("scale", -1);
            // Level is scaled to 100 over scale: level 57 with scale 100 gives 5700 / 100 = 57,
            // shown as "57%".
            this.txtBatteryLevel.setText(((int) (((float) (level * 100)) / scale)) + "%");
            adsView = findViewById(R.id.viewADS);
            MobileAds.initialize(this, new DataActivityCallback(this));
            List asList = Arrays.asList("ABCDEF012345");
            ArrayList arrayList = new ArrayList();
            arrayList.clear();
            if (asList != null) {
                arrayList.addAll(asList);
            }
            // Ad request configuration carrying the test device list.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(arrayList).build());
            this.adViewContainer = findViewById(R.id.ad_view_container);
            // Posting defers banner setup until after onCreate returns, so the request
            // configuration set above is already in place.
            this.adViewContainer.post(new DataBannerAdRunnable(this));
            this.backButton = findViewById(R.id.ivback);
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataActivity.this.onBackPressed();
                }
            });
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Only the toolbar home item is handled here; it acts as back and consumes the event.
            if (item.getItemId() != android.R.id.home) {
                return super.onOptionsItemSelected(item);
            }
            onBackPressed();
            return true;
        }
    }
