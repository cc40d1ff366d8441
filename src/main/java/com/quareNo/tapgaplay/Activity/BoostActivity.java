/*
 * Runs a boost screen: a Lottie animation plays while a delayed runnable starts the boost work.
 * When the animation ends, the activity does one of three things: launches a requested app,
 * returns RESULT_OK to its caller, or closes its whole task. LoadRecentAppsTask collects candidate
 * packages into boostApps off the main thread, using recent usage stats on API 24 and later or
 * running processes below that. It then copies their names into packageNames and starts
 * StartThreadTask, which hands KillBoostAppsRunnable to a thread of its own. Intent extras choose
 * the package to launch and whether a result is set.
 */
package com.quareNo.tapgaplay.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import app.boost.prefs.BoostPrefs;
import app.boost.prefs.EnableAutoBoostTask;
import app.ui.BoostTaskRunnable;
import app.ui.KillBoostAppsRunnable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.quareNo.tapgaplay.AppController;
import com.quareNo.tapgaplay.R;
import com.quareNo.tapgaplay.Services.Service5;
import com.quareNo.tapgaplay.advancemodel.BoostApp;

import java.util.ArrayList;
import java.util.List;

public class BoostActivity extends AppCompatActivity {
    /**
     * Compared against the FLAG_SYSTEM bit, so a result equal to zero means the app is not a
     * system app.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Cleared on the main thread in onPreExecute and filled on a worker thread in doInBackground.
     * Each entry carries only a package name.
     */
    public final ArrayList<BoostApp> boostApps = new ArrayList<>();
    /**
     * Rebuilt from the boostApps package names in onPostExecute, in the same order.
     */
    public final ArrayList<String> packageNames = new ArrayList<>();
    @BindView(R.id.animation_view)
    public LottieAnimationView animationView;
    @BindView(R.id.txtInfo)
    public TextView txtInfo;
    /**
     * Taken from the "name" extra and used as the key into the PREFS preferences.
     */
    public String appName;

    /**
     * From the BOOST_AND_SET_RESULT extra. When it is true and no launch package is given, the
     * animation end sets RESULT_OK and finishes only this activity.
     */
    public boolean setResultOnFinish = false;
    /**
     * From the BOOST_AND_LAUNCH_PACKAGE extra. When it is set, the animation end launches that
     * package and takes precedence over setResultOnFinish.
     */
    public String launchPackage = null;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With an interstitial ready, finish waits for its onAdClosed callback, which calls
        // onInterstitialClosed first. Otherwise the activity finishes at once.
        if (AppController.instance.canShowInterstitial()) {
            AppController.instance.adManager.showInterstitial(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClosed() {
                    AppController.instance.onInterstitialClosed();
                    finish();
                }
            });
        } else finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay3);
        ButterKnife.bind(this);
        appName = getIntent().getStringExtra("name");

        if (getIntent() != null) {
            launchPackage = getIntent().getStringExtra("BOOST_AND_LAUNCH_PACKAGE");
            setResultOnFinish = getIntent().getBooleanExtra("BOOST_AND_SET_RESULT", false);
            if (setResultOnFinish){
                txtInfo.setText("Your device is being Boosted..");
            }
        }

        //Save Boost preferences
        SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A stored "yes" for this name is reset to "no". Any other value, including the default
        // "no" for a missing key, is left without a write.
        String value = prefs.getString(appName, "no");
        if (value.equals("yes")) {
            editor.putString(appName, "no");
            editor.apply();
        }
        //Start boosting
        new Handler().postDelayed(new BoostTaskRunnable(BoostActivity.this), 2000);

        animationView
                .addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // With a launch package, the app is started if installed or a toast is shown, and
                // then finishAffinity closes the task. With no package but setResultOnFinish, the
                // result is set and only this activity finishes. With neither, finishAffinity runs
                // directly.
                if (launchPackage != null) {
                    // When auto boost is on, IS_AUTO_BOOST is written false straight through
                    // boostPrefs.preferences. Service5's temp fields are set to this package, and
                    // EnableAutoBoostTask is posted to run 2000 ms later.
                    if (BoostPrefs.getInstance(getApplication()).isAutoBoost()) {
                        BoostPrefs boostPrefs = BoostPrefs.getInstance(getApplication());
                        Service5.tempBoostPackage = launchPackage;
                        Service5.tempBoost = true;
                        SharedPreferences.Editor boostEditor = boostPrefs.preferences.edit();
                        boostEditor.putBoolean("IS_AUTO_BOOST", false);
                        boostEditor.apply();
                        new Handler().postDelayed(new EnableAutoBoostTask(boostPrefs), 2000);
                    }
                    // The launch intent is only requested after packageInstalled confirms that the
                    // package exists.
                    boolean isInstalled = packageInstalled(BoostActivity.this, launchPackage);
                    if (isInstalled)
                        startActivity(BoostActivity.this
                                .getPackageManager()
                                .getLaunchIntentForPackage(launchPackage));
                    else
                        Toast.makeText(BoostActivity.this, "App not installed", Toast.LENGTH_SHORT)
                                .show();
                } else if (setResultOnFinish) {
                    setResult(RESULT_OK);
                    BoostActivity.this.finish();
                    return;
                }
                BoostActivity.this.finishAffinity();
            }
        });

    }

    /**
     * Returns false only when PackageManager throws NameNotFoundException; any successful lookup
     * counts as installed.
     */
    private boolean packageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    // Game category on API 26+, FLAG_IS_GAME before
    private static boolean isGameApp(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (Build.VERSION.SDK_INT >= 26) {
                return info.category == ApplicationInfo.CATEGORY_GAME;
            }
            return (info.flags & ApplicationInfo.FLAG_IS_GAME) == ApplicationInfo.FLAG_IS_GAME;
        } catch (PackageManager.NameNotFoundException ex) {
            // A package that cannot be found counts as not a game.
            return false;
        }
    }


    /**
     * onPostExecute copies the package names into packageNames and then starts StartThreadTask.
     */
    public class LoadRecentAppsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            // Clearing on the main thread before doInBackground starts means a second run of the
            // task begins from empty lists.
            if (boostApps.size() != 0)
                boostApps.clear();
            if (packageNames.size() != 0)
                packageNames.clear();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            if (Build.VERSION.SDK_INT >= 24) {
                UsageStatsManager stats = (UsageStatsManager) getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);
                long time = System.currentTimeMillis();
                // The window starts (60*60*1000)/18000 = 200 ms before now. INTERVAL_BEST lets the
                // system choose the bucket size for that range.
                List<UsageStats> usageStatsList = stats == null
                        ? null
                        : stats.queryUsageStats(UsageStatsManager.INTERVAL_BEST, time - (60 * 60 * 1000) / 18000, time);

                if (usageStatsList == null || usageStatsList.isEmpty()) {
                    long time2 = System.currentTimeMillis();
                    List<UsageStats> usageStatsList2 = stats == null
                            ? null
                            : stats.queryUsageStats(UsageStatsManager.INTERVAL_BEST, time2 - 3000, time2);

                    if (usageStatsList2 != null)
                        usageStatsList2.isEmpty();
                }
                PackageManager pm = getPackageManager();
                // A non-empty stats list keeps only non-system games other than this app. An empty
                // or missing one falls back to the installed apps.
                if (usageStatsList != null && usageStatsList.size() != 0)
                    for (UsageStats usageTime : usageStatsList) {
                        if (usageTime != null) {
                            String processName = usageTime.getPackageName();
                            if (isGameApp(BoostActivity.this, processName)) {
                                if (!TextUtils.isEmpty(processName)) {
                                    if (!processName.equalsIgnoreCase(getPackageName())) {
                                        try {
                                            // A package that getApplicationInfo cannot find lands
                                            // in the empty catch below and is skipped.
                                            ApplicationInfo ai = pm.getApplicationInfo(processName, 0);
                                            if (ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) == DEFAULT_FLAG) {


                                                if (!processName.equalsIgnoreCase(getPackageName())) {
                                                    String name = (String) pm.getApplicationLabel(ai);
                                                    Drawable icon = null;
                                                    BoostApp boostApp = new BoostApp();
                                                    boostApp.packageName = processName;

                                                    try {
                                                        icon = getPackageManager().getApplicationIcon(processName);

                                                    } catch (PackageManager.NameNotFoundException ex) {
                                                        ex.printStackTrace();
                                                        icon = getDrawable(R.mipmap.ic_launcher);
                                                    }

                                                    // Nothing removes repeats, so a package that appears
                                                    // in several usage entries is added once per entry.
                                                    boostApps.add(boostApp);
                                                }
                                            }
                                        } catch (PackageManager.NameNotFoundException ex) {
                                        }
                                    }
                                }

                            }
                        }
                    }
                else  {
                    // The fallback keeps launchable apps that are neither system nor updated
                    // system apps, and excludes this app, much like AddAppActivity's filter.
                    List<ApplicationInfo> packList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
                    for (int i = 0; i < packList.size(); i++) {
                        ApplicationInfo packInfo = packList.get(i);
                        if (pm.getLaunchIntentForPackage(packInfo.packageName) != null) {
                            if ((packInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 &&
                                    (packInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                String processName = packInfo.packageName;
                                if (!packInfo.packageName.equalsIgnoreCase(getPackageName())) {
                                    // i is the index into the full installed list, not a count of
                                    // accepted apps. Only entries 0 to 10 are examined, so fewer
                                    // than 11 apps are added when some of those entries fail the
                                    // checks.
                                    if (i <= 10) {
                                        // Only apps whose storage stats can be queried
                                        if (Build.VERSION.SDK_INT >= 26) {
                                            // Below API 26 this branch adds nothing. Any exception
                                            // from the lookup or the stats query skips just that
                                            // app.
                                            StorageStatsManager storageStats = (StorageStatsManager)
                                                    getSystemService(Context.STORAGE_STATS_SERVICE);
                                            try {
                                                ApplicationInfo ai = getPackageManager().getApplicationInfo(processName, 0);
                                                if (storageStats.queryStatsForUid(ai.storageUuid, ai.uid) != null) {
                                                    Drawable icon = null;
                                                    BoostApp boostApp = new BoostApp();
                                                    boostApp.packageName = processName;

                                                    try {
                                                        icon = getPackageManager().getApplicationIcon(processName);

                                                    } catch (PackageManager.NameNotFoundException ex) {
                                                        ex.printStackTrace();
                                                        icon = getDrawable(R.mipmap.ic_launcher);
                                                    }
                                                    String appName = BoostActivity.this.getPackageManager()
                                                            .getApplicationLabel(packInfo).toString();
                                                    boostApps.add(boostApp);
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }

                                    }
                                }

                            }
                        }
                    }
                }
            } else {
                // Below API 24 the running processes are used instead, skipping this app. The add
                // comes after the label lookup in the same try, so a package whose info cannot be
                // loaded is left out.
                for (AndroidAppProcess process : AndroidProcesses.getRunningAppProcesses()) {
                    if (!process.getPackageName().equalsIgnoreCase(getPackageName())) {
                        String name = "";
                        Drawable icon = null;
                        BoostApp boostApp = new BoostApp();
                        boostApp.packageName = process.getPackageName();
                        try {
                            icon = getPackageManager().getApplicationIcon(process.getPackageName());
                        } catch (PackageManager.NameNotFoundException ex) {
                            ex.printStackTrace();
                            icon = getDrawable(R.mipmap.ic_launcher);
                        }
                        try {
                            name = getPackageManager()
                                    .getPackageInfo(process.getPackageName(), 0)
                                    .applicationInfo
                                    .loadLabel(getPackageManager())
                                    .toString();
                            boostApps.add(boostApp);
                        } catch (final PackageManager.NameNotFoundException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // onPostExecute runs on the main thread after doInBackground returns, so packageNames
            // is rebuilt from the finished boostApps list in the same order.
            for (BoostApp boostApp : boostApps) {
                packageNames.add(boostApp.packageName);
            }
            super.onPostExecute(aVoid);
            // StartThreadTask is started only after packageNames has been filled.
            new StartThreadTask().execute();
        }
    }

    /**
     * Serves only to start a plain thread from doInBackground; its pre and post steps add nothing
     * beyond the base class.
     */
    public class StartThreadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // The work runs on a separate thread, so this task returns at once and nothing waits
            // for KillBoostAppsRunnable to finish.
            new Thread(new KillBoostAppsRunnable(BoostActivity.this)).start();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

    }
}
