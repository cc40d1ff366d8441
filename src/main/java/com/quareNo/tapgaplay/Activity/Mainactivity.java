/*
 * Runs the main screen. It shows used RAM as a percentage in a circular gauge, lists installed
 * user games kept in a local Room table, and switches a background service for auto boosting. It
 * also walks the user through overlay, usage access, battery optimization and OEM auto-start
 * dialogs. onCreate wires views, the popup menu, ads and listeners, then either fills the table on
 * first run through InsertAppsTask or loads it through LoadAppsTask. onResume rechecks
 * permissions, rebuilds the table through ResetAppsTask when the count of user apps changes, and
 * schedules a reload. The insert, reset and delete tasks each end by calling loadApps, so the list
 * is rebuilt from the table after every change. The permission flow is tracked in
 * overlayPermissionState, awaitingBatteryResult and the isshown and AUTO_START_CALL preferences.
 */
package com.quareNo.tapgaplay.Activity;

import com.google.android.gms.ads.MobileAds;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.BindView;

import com.quareNo.tapgaplay.AppController;
import com.quareNo.tapgaplay.R;
import com.quareNo.tapgaplay.Services.Service5;
import com.quareNo.tapgaplay.advancemodel.AdvanceGameAppModel;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.boost.prefs.BoostPrefs;
import app.db.AppSelectionDaoImpl;
import app.list.BoostAppAdapter;
import app.util.common.CommonUtils;
import app.ui.AddAppClickListener;
import app.ui.AutoBoostToggleListener;
import app.ui.AutoStartOkListener;
import app.ui.BatteryOptimizationOkListener;
import app.ui.BoostClickListener;
import app.ui.DeviceInfoClickListener;
import app.ui.DismissDialogListener;
import app.ui.ExitDialogClickListener;
import app.ui.MainActivityCallback;
import app.ui.MainActivityHolder;
import app.ui.MainBannerAdRunnable;
import app.ui.OverlayPermissionOkListener;
import app.ui.PrivacyPolicyClickListener;
import app.ui.RateClickListener;
import app.ui.ReloadAppsRunnable;
import app.ui.SettingsClickListener;
import app.ui.ShareClickListener;
import app.ui.ShowPopupClickListener;

import app.contract.ActivityCallback;

import autostart.AutoStartHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Mainactivity extends AppCompatActivity implements ActivityCallback {
    /**
     * Request code sent with the overlay settings intent. onActivityResult has no branch for it,
     * so returning from that screen is handled only by onResume.
     */
    private static final int REQUEST_OVERLAY_PERMISSION = 7531;
    /**
     * Request code whose OK result makes onActivityResult refresh the RAM gauge through
     * updateRamInfo.
     */
    public static final int REQUEST_BOOST = 6955;
    /**
     * Request code whose OK result makes onActivityResult reload the game list from the database.
     */
    public static final int REQUEST_APP_PICKER = 5845;

    /**
     * Static holder that every onCreate replaces with a new MainActivityHolder, so it refers to
     * the most recently created activity instance.
     */
    public static MainActivityHolder helper;

    public AdView adView;
    public PopupWindow popupWindow;
    public BoostAppAdapter appAdapter;
    public SharedPreferences prefs;
    /**
     * Copy of the isshown preference, read in onCreate with a default of 1. A value of 1 means the
     * background running dialog may still be shown; it becomes 0 once that dialog has appeared.
     */
    public int isShown;
    /**
     * Set to this activity in onCreate. showAutoStartPermission, getLaunchableApps and the tasks
     * read it, so none of them may run before onCreate.
     */
    public Context context;

    /**
     * onCreate assigns this field itself with findViewById before attaching its click listener.
     */
    @BindView(R.id.endToStart)
    public ImageView moreButton;

    public CircleProgressView circleView;
    public ImageView addButton;
    public TextView boostButton, ramText;
    public ToggleButton autoBoostToggle;
    public View adsView;
    public RecyclerView appList;
    public FrameLayout adContainer;

    // 0 = not yet shown, 1 = already shown/handled
    public int overlayPermissionState = 0;

    /**
     * Set just before the battery optimization screen opens. onResume clears it and, if the app is
     * then exempted, follows up with the auto-start prompt.
     */
    public boolean awaitingBatteryResult = false;

    /**
     * Marks the overlay prompt as handled before showing it, so onResume asks at most once per
     * activity instance even if the user cancels.
     */
    public void showOverlayPermissionDialog() {
        overlayPermissionState = 1;
        new MaterialAlertDialogBuilder(this)
                .setTitle("Permission Required")
                .setMessage(getResources().getString(R.string.advance_overlay_auto_boost_message))
                .setCancelable(false)
                .setPositiveButton("OK", new OverlayPermissionOkListener(this))
                .setNegativeButton("Cancel", DismissDialogListener.INSTANCE)
                .show();
    }

    /**
     * Computes used RAM as a whole percentage and shows the same number in the text and in the
     * gauge.
     */
    public final void updateRamInfo() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // Multiplying by 100 before dividing keeps integer precision. With 1.5 GB available of 4
        // GB total, 150 / 4 truncates to 37, so 63% used is shown.
        long availableBytesTimes100 = 100 * memoryInfo.availMem;

        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memInfo);
        // Only totalMem is taken from this second query. Truncating the free share means the used
        // share is rounded up, for example 62.5 becomes 63.
        int freePercent = (int)(availableBytesTimes100 / memInfo.totalMem);

        ramText.setText((100 - freePercent) + "%");
        circleView.setValue(100 - freePercent);
        // True only when the free share truncates to 0, that is, when available memory is below
        // one percent of total.
        if ((100 - freePercent) == 100){
            Toast.makeText(getApplicationContext(),"Phone already boosted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the IS_AUTO_BOOST flag first, then starts or stops Service5 to match it.
     */
    public void setAutoBoost(boolean enabled) {
        CommonUtils.saveBoolean(BoostPrefs.getInstance(getApplication()).preferences, "IS_AUTO_BOOST", enabled);
        if (enabled) {
            Intent intent = new Intent(this, Service5.class);
            intent.putExtra("inputExtra", "Foreground Service Example in Android");
            // From API 26 a service started this way must be started as a foreground service;
            // older releases use plain startService.
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
            return;
        }
        // Reached only when disabling, because the enabled branch returns early.
        stopService(new Intent(this, Service5.class));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so pressing back never finishes the activity directly. Yes hands
        // off to ExitDialogClickListener, and No, with a null listener, just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new ExitDialogClickListener(this))
                .setNegativeButton("No", null)
                .show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every findViewById below searches lay5, so they must all run after setContentView.
        setContentView(R.layout.lay5);
        moreButton = findViewById(R.id.imgMore);
        this.addButton = findViewById(R.id.imgAdd);
        appList = findViewById(R.id.rcvApps);
        boostButton = findViewById(R.id.imgBoost);
        ramText = findViewById(R.id.txtRam);
        autoBoostToggle = findViewById(R.id.toggleAutoBoost);
        Toolbar toolbar = findViewById(R.id.layoutActionBar);
        circleView = findViewById(R.id.circleView);

        context = this;

        // The popup menu layout is inflated with no parent; its option rows get their listeners
        // further down.
        View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup, null);
        PopupWindow menuWindow = new PopupWindow(this);
        this.popupWindow = menuWindow;
        menuWindow.setFocusable(true);
        popupWindow.setContentView(inflate);
        // This second window replaces the first in both fields, so the option listeners dismiss
        // the window that is shown.
        popupWindow = menuWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The option rows belong to the popup layout, so they are looked up on the inflated view
        // rather than on the activity.
        LinearLayout settingsLayout = inflate.findViewById(R.id.layoutSetting);
        LinearLayout deviceInfoLayout = inflate.findViewById(R.id.layoutDeviceInfo);
        LinearLayout rateLayout = inflate.findViewById(R.id.layoutRate);
        LinearLayout shareLayout = inflate.findViewById(R.id.layoutShare);
        LinearLayout privacyLayout = inflate.findViewById(R.id.layoutPrivacy);

        // The option listeners get the shown popup instance
        settingsLayout.setOnClickListener(new SettingsClickListener(this, menuWindow));
        deviceInfoLayout.setOnClickListener(new DeviceInfoClickListener(this, menuWindow));
        rateLayout.setOnClickListener(new RateClickListener(this, menuWindow));
        shareLayout.setOnClickListener(new ShareClickListener(this, menuWindow));
        privacyLayout.setOnClickListener(new PrivacyPolicyClickListener(this, menuWindow));


        adsView = findViewById(R.id.viewADS);

        // Initialize the mobile ads SDK.
        MobileAds.initialize(this, new MainActivityCallback(this));

        // Register the test device ids for ad requests.
        List<String> testDeviceIds = Arrays.asList( "ABCDEF012345");
        // The request configuration is set globally for the SDK, so it applies to every later ad
        // request, including the banner posted below.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(testDeviceIds)
                        .build());



        adContainer = findViewById(R.id.ad_view_container);

        // Put the banner ad in the adContainer.
        adContainer.post(new MainBannerAdRunnable(this));

        // If usage access is already granted at creation, the overlay prompt is marked as handled
        // and onResume will not show it for this instance.
        if (hasUsageStatsPermission()) {
            overlayPermissionState = 1;
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing isshown value reads as 1, so the first launch counts as not yet shown.
        isShown = prefs.getInt("isshown", 1);

        // Initialize the helper
        helper = new MainActivityHolder(this);

        // IS_FIRST_BOOT false means the table has never been filled. The current user app count is
        // stored, InsertAppsTask fills the table in the background, and the flag is set at once,
        // before the task finishes. Later launches only load the table.
        if (!BoostPrefs.getInstance(getApplication()).preferences.getBoolean("IS_FIRST_BOOT", false)) {
            BoostPrefs.getInstance(getApplication()).setAppCount(countUserApps());
            // Tasks started with execute run one after another on AsyncTask's serial executor, so
            // the database work of these tasks does not overlap.
            new InsertAppsTask().execute();
            CommonUtils.saveBoolean(BoostPrefs.getInstance(getApplication()).preferences, "IS_FIRST_BOOT", true);
        } else {
            loadApps(null);
        }


        boostButton.setOnClickListener(new BoostClickListener(this));

        // Fills the gauge when the screen is created; onActivityResult refreshes it after a boost.
        updateRamInfo();

        // The listener is attached before setChecked, so restoring the saved auto boost state
        // fires it whenever the saved value differs from the toggle's current state.
        autoBoostToggle.setOnCheckedChangeListener(new AutoBoostToggleListener(this));
        autoBoostToggle.setChecked(BoostPrefs.getInstance(getApplication()).isAutoBoost());

        // Check if app's battery optimization is already disabled (true = exempted/unrestricted)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            boolean isExempted = pm.isIgnoringBatteryOptimizations(getPackageName());

            if (!isExempted) {
                // Not exempted -> ask for background running once
                if (isShown == 1) {
                    new MaterialAlertDialogBuilder(this)
                            .setTitle("Background Running Permission")
                            .setMessage("Allow permission to run app in background")
                            .setCancelable(false)
                            .setPositiveButton("OK", new BatteryOptimizationOkListener(this))
                            .setNegativeButton("Cancel", DismissDialogListener.INSTANCE)
                            .show();
                    // isshown is set to 0 as soon as the dialog is shown, whatever the user picks,
                    // so the dialog does not return on later launches.
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putInt("isshown", 0);
                    edit.apply();
                }
            } else {
                // Already exempted -> ask for auto-start permission
                showAutoStartPermission();
            }
        }



        // The add button opens the app picker flow through AddAppClickListener.
        addButton.setOnClickListener(new AddAppClickListener(this));
        // The empty state set matches every state, so the ripple is always opaque white; with
        // a null mask it is clipped to the rounded drawable.
        this.addButton.setBackground(new RippleDrawable(new ColorStateList(new int[][]{new int[0]}, new int[]{Color.WHITE}), getResources().getDrawable(R.drawable.rounded_no_padding), null));
        // The more button opens the popup built above through ShowPopupClickListener.
        this.moreButton.setOnClickListener(new ShowPopupClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        int sdkVersion = Build.VERSION.SDK_INT;
        // Settings.canDrawOverlays exists only from API 23, hence the version guard.
        if (sdkVersion >= 23) {
            // Three conditions must all hold: usage access is granted, overlay is not yet allowed,
            // and this instance has not prompted before.
            if (hasUsageStatsPermission() && !Settings.canDrawOverlays(context) && overlayPermissionState == 0) {
                showOverlayPermissionDialog();
            }
        }

        // Runs only on the first resume after requestBatteryOptimizationExemption opened the
        // system dialog. The flag is cleared first so that later resumes skip this block.
        if (awaitingBatteryResult) {
            awaitingBatteryResult = false;
            if (sdkVersion >= 23) {
                PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                if (pm.isIgnoringBatteryOptimizations(getPackageName())) {
                    showAutoStartPermission();
                }
            }
        }

        // App installed or uninstalled detector
        if (BoostPrefs.getInstance(getApplication()).preferences.getBoolean("IS_FIRST_BOOT", false)) {
            // A changed count of launchable user apps, caused by an install or an uninstall,
            // stores the new count and rebuilds the table through ResetAppsTask. The check is
            // skipped until first-run setup has set IS_FIRST_BOOT.
            if (BoostPrefs.getInstance(getApplication()).preferences.getInt("APP_COUNT", 0) != countUserApps()) {
                BoostPrefs.getInstance(getApplication()).setAppCount(countUserApps());
                new ResetAppsTask().execute();
            }
        }

        // new Handler() binds to the main looper because onResume runs on the UI thread, so
        // ReloadAppsRunnable runs there about 100 ms later.
        new Handler().postDelayed(new ReloadAppsRunnable(this), 100);
    }

    /**
     * Shows a dialog asking the user to allow auto start when one of the known
     * OEM auto start manager apps is installed.
     */
    public final void showAutoStartPermission() {
        // Define the list of package names for known auto start management apps
        String[] elements = {
                "com.asus.mobilemanager",           // Asus
                "com.miui.securitycenter",          // Xiaomi
                "com.letv.android.letvsafe",        // Letv
                "com.huawei.systemmanager",         // Honor
                "com.coloros.safecenter",           // Oppo
                "com.oppo.safe",                    // Oppo
                "com.iqoo.secure",                  // Vivo
                "com.vivo.permissionmanager",       // Vivo
                "com.evenwell.powersaving.g3",      // Nokia
                "com.huawei.systemmanager",         // Huawei
                "com.samsung.android.lool",         // Samsung
                "com.oneplus.security"              // OnePlus
        };

        // A duplicate entry in the array does no harm, because the list is used only through
        // contains.
        List<String> autoStartPackages = Arrays.asList(elements);
        PackageManager pm = this.context.getPackageManager();
        // Flags of 0 list every installed application without extra metadata. The loop stops at
        // the first package found in the list.
        List<ApplicationInfo> list = pm.getInstalledApplications(0);

        // Check if any of the above packages are present in the list of installed applications
        boolean isAutoStartNeeded = false;
        for (ApplicationInfo info : list) {
            if (autoStartPackages.contains(info.packageName)) {
                isAutoStartNeeded = true;
                break;
            }
        }
        // If the app is installed and the device manufacturer is not Samsung
        if (isAutoStartNeeded && !"samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            // AUTO_START_CALL reads as 0 when unset. openAutoStartSettings writes 100, so once the
            // user has tapped OK the dialog is not offered again.
            int autoStartCall = BoostPrefs.getInstance(getApplication()).preferences.getInt("AUTO_START_CALL", 0);
            if (autoStartCall < 2) {
                new MaterialAlertDialogBuilder(this)
                        .setCancelable(false)
                        .setTitle("Auto Start Permission")
                        .setMessage("Allow permission to enable app if system kills it")
                        .setPositiveButton("OK", new AutoStartOkListener(this))
                        .setNeutralButton("Cancel", DismissDialogListener.INSTANCE)
                        .show();
            }
        }
    }

    /**
     * Counts installed apps that have a launcher intent, are neither system nor updated system
     * apps, and are not this app. onResume compares this number with the stored count to detect
     * installs and removals.
     */
    public int countUserApps() {
        int count = 0;
        PackageManager manager = getPackageManager();
        List<ApplicationInfo> info = manager.getInstalledApplications(PackageManager.GET_META_DATA);

        for (int x = 0; x < info.size(); x++) {
            ApplicationInfo appInfo = info.get(x);

            // getLaunchIntentForPackage returns null for packages with no launcher entry, so those
            // are skipped.
            if(manager.getLaunchIntentForPackage(appInfo.packageName) != null){

                if((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0  &&
                        (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 &&
                        !appInfo.packageName.equalsIgnoreCase(getPackageName())){
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Applies the same filters as countUserApps, then keeps only packages the system reports as
     * games, returning new model objects ready for insertion.
     */
    public ArrayList<AdvanceGameAppModel> getLaunchableApps(){
        ArrayList<AdvanceGameAppModel> apps = new ArrayList<>();
        PackageManager manager = getPackageManager();
        List<ApplicationInfo> info = manager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (int x = 0; x < info.size(); x++) {
            ApplicationInfo appInfo = info.get(x);

            if (manager.getLaunchIntentForPackage(appInfo.packageName) != null) {

                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 &&
                        (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 &&
                        !appInfo.packageName.equalsIgnoreCase(context.getPackageName())) {

                    // Only games are listed
                    boolean isGame = false;
                    // A package removed between the listing and this lookup throws
                    // NameNotFoundException, and is then skipped as not a game.
                    try {
                        ApplicationInfo ai = context.getPackageManager()
                                .getApplicationInfo(appInfo.packageName, 0);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // API 26+ allows direct category access
                            isGame = ai.category == ApplicationInfo.CATEGORY_GAME;
                        } else {
                            // Older APIs use the deprecated FLAG_IS_GAME bitmask
                            isGame = (ai.flags & ApplicationInfo.FLAG_IS_GAME) == ApplicationInfo.FLAG_IS_GAME;
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {}

                    if (isGame) {
                        AdvanceGameAppModel entry = new AdvanceGameAppModel();
                        // Each id is the current time plus the loop index. Entries at indexes 3
                        // and 7 read within the same millisecond 1000 get ids 1003 and 1007.
                        // DeleteAppTask deletes rows by this id.
                        entry.id = System.currentTimeMillis() + x;
                        // LoadAppsTask and DeleteAppTask match on appName, so they work with labels.
                        entry.appName = manager.getApplicationLabel(appInfo).toString();
                        entry.appPackage = appInfo.packageName;
                        apps.add(entry);
                    }
                }
            }
        }
        return apps;
    }

    /**
     * Opens the autostart settings screen for the current device brand.
     *
     * @param d The dialog that triggered this action
     */
    public void openAutoStartSettings(DialogInterface d) {
        // Writing 100 stops the AUTO_START_CALL check in showAutoStartPermission from passing
        // again. The dialog is dismissed before any settings screen opens.
        BoostPrefs.getInstance(getApplication()).preferences.edit().putInt("AUTO_START_CALL", 100).apply();
        d.dismiss();

        AutoStartHelper autoStart = new AutoStartHelper();
        Context ctx = context;

        // Matching uses the lowercased Build.BRAND. A brand not listed below leaves the method
        // without opening anything.
        String brand = Build.BRAND.toLowerCase(Locale.getDefault());
        if (brand.equals("asus")) {
            if (autoStart.isPackageInstalled(ctx, "com.asus.mobilemanager")) {
                // Within a brand, a later component is tried only when the earlier startComponent
                // call throws. Failures are printed and never rethrown.
                try {
                    autoStart.startComponent(ctx, "com.asus.mobilemanager", "com.asus.mobilemanager.powersaver.PowerSaverSettings");
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        autoStart.startComponent(ctx, "com.asus.mobilemanager",
                                "com.asus.mobilemanager.autostart.AutoStartActivity");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else if (brand.equals("xiaomi") || brand.equals("redmi")) {
            if (autoStart.isPackageInstalled(ctx, "com.miui.securitycenter")) {
                try {
                    autoStart.startComponent(ctx, "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (brand.equals("letv")) {
            if (autoStart.isPackageInstalled(ctx, "com.letv.android.letvsafe")) {
                try {
                    autoStart.startComponent(ctx, "com.letv.android.letvsafe",
                            "com.letv.android.letvsafe.AutobootManageActivity");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (brand.equals("honor")) {
            // Honor opens the same Huawei component as the huawei branch, but without a fallback.
            if (autoStart.isPackageInstalled(ctx, "com.huawei.systemmanager")) {
                try {
                    autoStart.startComponent(ctx, "com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.process.ProtectActivity");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (brand.equals("huawei")) {
            if (autoStart.isPackageInstalled(ctx, "com.huawei.systemmanager")) {
                try {
                    autoStart.startComponent(ctx, "com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.process.ProtectActivity");
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        autoStart.startComponent(ctx, "com.huawei.systemmanager",
                                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else if (brand.equals("oppo")) {
            // Either package being installed enters the chain, which then tries components from
            // both packages in turn.
            if (autoStart.isPackageInstalled(ctx, "com.coloros.safecenter") || autoStart.isPackageInstalled(ctx, "com.oppo.safe")) {
                try {
                    autoStart.startComponent(ctx, "com.coloros.safecenter",
                            "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        autoStart.startComponent(ctx, "com.oppo.safe",
                                "com.oppo.safe.permission.startup.StartupAppListActivity");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        try {
                            autoStart.startComponent(ctx, "com.coloros.safecenter",
                                    "com.coloros.safecenter.startupapp.StartupAppListActivity");
                        } catch (Exception exx) {
                            exx.printStackTrace();
                        }
                    }
                }
            }
        } else if (brand.equals("vivo")) {
            // As with oppo, either package enters the chain, and the three attempts alternate
            // between the two packages.
            if (autoStart.isPackageInstalled(ctx, "com.iqoo.secure") || autoStart.isPackageInstalled(ctx, "com.vivo.permissionmanager")) {
                try {
                    autoStart.startComponent(ctx, "com.iqoo.secure",
                            "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        autoStart.startComponent(ctx, "com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                    } catch (Exception exx) {
                        exx.printStackTrace();
                        try {
                            autoStart.startComponent(ctx, "com.iqoo.secure",
                                    "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        } else if (brand.equals("nokia")) {
            if (autoStart.isPackageInstalled(ctx, "com.evenwell.powersaving.g3")) {
                try {
                    autoStart.startComponent(ctx, "com.evenwell.powersaving.g3",
                            "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (brand.equals("samsung")) {
            if (autoStart.isPackageInstalled(ctx, "com.samsung.android.lool")) {
                try {
                    autoStart.startComponent(ctx, "com.samsung.android.lool",
                            "com.samsung.android.sm.ui.battery.BatteryActivity");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (brand.equals("oneplus")) {
            if (autoStart.isPackageInstalled(ctx, "com.oneplus.security")) {
                try {
                    autoStart.startComponent(ctx, "com.oneplus.security",
                            "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Triggers an asynchronous task to load  the application list from
     * the local database.
     * @param label  Optional label of an app to remove from the list, or null
     */
    public void loadApps(String label) {
        // Each call starts a new LoadAppsTask, which replaces the adapter when it finishes.
        LoadAppsTask laTask = new LoadAppsTask(label);
        laTask.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // REQUEST_OVERLAY_PERMISSION and any other code fall through with no action, and non-OK
        // results are ignored as well.
        if (requestCode == REQUEST_APP_PICKER) {
            if (resultCode == RESULT_OK) {
                loadApps(null);
            }
        } else if (requestCode == REQUEST_BOOST) {
            if (resultCode == RESULT_OK) {
                updateRamInfo();
            }
        }
    }

    public boolean hasUsageStatsPermission() {
        try {
            // If looking up this app's own package throws NameNotFoundException, the method
            // returns false.
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            // MODE_DEFAULT and every other mode count as not granted.
            return appOpsManager.checkOpNoThrow("android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void requestBatteryOptimizationExemption(DialogInterface d) {
        // The flag must be set before startActivity, because onResume runs when the user comes
        // back and reads it there.
        awaitingBatteryResult = true;
        d.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The package URI names this app, so the system dialog asks about it directly.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    public void requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        // After this screen closes, onResume does not prompt again, because
        // showOverlayPermissionDialog has already set overlayPermissionState to 1.
        startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
    }

    public void openUsageAccessSettings() {
        // If the toggle was checked, unchecking it first fires its listener before the settings
        // screen opens.
        autoBoostToggle.setChecked(false);
        startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    /**
     * Fills the game table on first run. It queries installed games on the background thread and
     * inserts them one per insertAll call, then reloads the list and refreshes the stored app
     * count on the UI thread.
     */
    public class InsertAppsTask extends AsyncTask {
        public InsertAppsTask() {
        }

        @Override
        public void onPreExecute() { super.onPreExecute(); }

        @Override
        public Object doInBackground(Object[] objs) {
            ArrayList<AdvanceGameAppModel> apps = getLaunchableApps();
            for (int i = 0; i < apps.size(); i++) {
                ((AppSelectionDaoImpl) AppController.instance.database.advanceGameDao())
                        .insertAll(new AdvanceGameAppModel[]{apps.get(i)});
            }
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            loadApps(null);
            // The count is stored again after insertion, so it matches the installs present when
            // the task finished.
            BoostPrefs.getInstance(getApplication()).setAppCount(countUserApps());
        }
    }

    /**
     * Clears the game table inside a transaction and refills it from getLaunchableApps; onResume
     * starts it when the user app count changes.
     */
    public class ResetAppsTask extends AsyncTask {
        public ResetAppsTask() {
        }

        @Override
        public void onPreExecute() { super.onPreExecute(); }

        @Override
        public Object doInBackground(Object[] objs) {
            // Clear old list for new app count
            AppSelectionDaoImpl dao = (AppSelectionDaoImpl) AppController.instance.database.advanceGameDao();
            // The DAO's generated fields are used directly. The shared prepared statement is
            // acquired, run inside a transaction, and released in the finally block, so it is
            // returned even if the delete throws. Without setTransactionSuccessful the clear rolls
            // back.
            dao.__db.assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = dao.__preparedStmtOfClearGamesTable.acquire();
            dao.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                dao.__db.setTransactionSuccessful();
            } finally {
                dao.__db.endTransaction();
                dao.__preparedStmtOfClearGamesTable.release(statement);
            }

            // Inserts happen after the clearing transaction has ended, each one as its own
            // insertAll call.
            ArrayList<AdvanceGameAppModel> apps = getLaunchableApps();
            for (int i = 0; i < apps.size(); i++) {
                ((AppSelectionDaoImpl) AppController.instance.database.advanceGameDao())
                        .insertAll(new AdvanceGameAppModel[]{apps.get(i)});
            }
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            loadApps(null);
        }
    }

    /**
     * Reads the game table in the background, reverses it for display and hands a list to
     * Service5, then rebinds a fresh adapter on the UI thread.
     */
    public class LoadAppsTask extends AsyncTask {
        public final String label;
        public List<AdvanceGameAppModel> apps = new ArrayList<>();

        public LoadAppsTask(String label) {
            this.label = label;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objs) {
            apps = AppController.instance.database.advanceGameDao().loadAll();
            // The reversal happens in place on the list the adapter will show, so the last row
            // read appears first.
            Collections.reverse(apps);

            // The service gets its own list in database order
            Service5.apps = AppController.instance.database.advanceGameDao().loadAll();
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            // When a label is given, every entry whose appName equals it gets its own
            // DeleteAppTask. Those entries stay in this adapter until each DeleteAppTask ends with
            // another loadApps.
            if (label != null) {
                for (int i = 0; i < apps.size(); i++) {
                    if (apps.get(i).appName.equals(label)) {
                        new DeleteAppTask(apps.get(i)).execute();
                    }
                }
            }
            int size = apps.size();
            // A new horizontal layout manager and adapter are created on every load, replacing the
            // previous ones.
            appList.setLayoutManager(new LinearLayoutManager(Mainactivity.this.context, RecyclerView.HORIZONTAL, false));
            appAdapter = new BoostAppAdapter(Mainactivity.this.context, apps, Mainactivity.this);
            appList.setAdapter(appAdapter);
            // An empty list hides the row.
            appList.setVisibility(size < 1 ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Removes one game. Its PREFS flag stored under appName is reset from yes to no, its row is
     * deleted by id inside a transaction, and the list reloads afterwards.
     */
    public class DeleteAppTask extends AsyncTask {
        public final AdvanceGameAppModel app;

        public DeleteAppTask(AdvanceGameAppModel app) {
            this.app = app;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objs) {
            // The PREFS file is separate from the default preferences that hold isshown.
            SharedPreferences sharedPref = getSharedPreferences("PREFS", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            // Any value other than yes, including a missing key that reads as no, leaves the
            // preference untouched.
            if (sharedPref.getString(app.appName, "no").equals("yes")) {
                editor.putString(app.appName, "no");
                editor.apply();
            }

            // Delete the entry through the DAO's prepared statement inside a transaction
            AppSelectionDaoImpl dao = (AppSelectionDaoImpl) AppController.instance.database.advanceGameDao();
            AdvanceGameAppModel[] entries = {app};
            dao.__db.assertNotSuspendingTransaction();
            dao.__db.beginTransaction();
            try {
                // The deletion statement has the entry id bound at index 1 and is released in its
                // own finally, while the outer finally ends the transaction. If anything throws
                // before setTransactionSuccessful, the delete rolls back.
                SharedSQLiteStatement deleteStatement = dao.__deletionAdapterOfAdvanceGameAppModel;
                SupportSQLiteStatement statement = deleteStatement.acquire();
                try {
                    for (AdvanceGameAppModel entry : entries) {
                        statement.bindLong(1, entry.id);
                        statement.executeUpdateDelete();
                    }
                } finally {
                    deleteStatement.release(statement);
                }
                dao.__db.setTransactionSuccessful();
            } finally {
                dao.__db.endTransaction();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            // Reloading with a null label rebuilds the list from the table without removing
            // anything more.
            loadApps(null);
        }
    }


}
