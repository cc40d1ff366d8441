/*
 * Holds the simulated phone state and waiting helpers shared by all the tests. Every test calls
 * boot first, which routes AsyncTasks to one background thread, clears the stored crash, sets
 * memory, sends the battery broadcast and registers storage. install and installGame add fake apps
 * to Robolectric's package manager, and the database helpers run DAO calls on that same background
 * thread. settle and wait drive the main looper and that thread together until neither has work,
 * failing the test if a background task threw.
 */
package com.quareNo.tapgaplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quareNo.tapgaplay.Activity.Mainactivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.boost.prefs.BoostPrefs;
import com.quareNo.tapgaplay.advancemodel.AdvanceGameAppModel;
import app.db.AppSelectionDaoImpl;

/** The phone's part under Robolectric: memory, battery, installed apps, and waiting for work. */
public final class Phone {
    /**
     * 2^30 bytes, the gigabyte used by the tests' memory and storage figures.
     */
    public static final long GB = 1024L * 1024 * 1024;

    /**
     * AsyncTasks run one at a time off the main thread, as on a phone, but can be waited for. One
     * that throws would end the app on a phone; here the next settle() fails with it.
     */
    private static final ThreadPoolExecutor BACKGROUND =
            new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()) {
                @Override
                protected void afterExecute(Runnable task, Throwable thrown) {
                    // A null throwable from a task that ended normally keeps any earlier crash
                    // instead of clearing it. Tasks passed through submit keep their exception in
                    // the Future, so only failures from execute reach here.
                    crash = thrown != null ? thrown : crash;
                }
            };
    /**
     * It is volatile because the pool thread writes it and the test thread reads it in settle.
     */
    private static volatile Throwable crash;

    private Phone() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** About 3.6 GB of memory, 37.5 % of it free. */
    public static final long TOTAL_MEM = 3884457984L;
    /**
     * 3,884,457,984 × 3 / 8 = 1,456,671,744 bytes free, leaving 62.5 % in use.
     */
    public static final long AVAIL_MEM = TOTAL_MEM * 3 / 8;

    /** A phone with memory in use, storage and a battery, as every real one has. */
    public static void boot() {
        // AsyncTasks the app starts now run on BACKGROUND, so settle can tell when they are done.
        ShadowPausedAsyncTask.overrideExecutor(BACKGROUND);
        // A crash left by an earlier test must not fail this one.
        crash = null;
        setMemory(AVAIL_MEM, TOTAL_MEM);
        // Level 45 of scale 50 is 90 % charge; temperature is in tenths of a degree, so 312 is
        // 31.2 ℃.
        context().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 50).putExtra("temperature", 312));
        // 1,000,000 blocks in total, with 250,000 free and 250,000 available to the app.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 250000, 250000);
    }

    public static void setMemory(long availMem, long totalMem) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = availMem;
        info.totalMem = totalMem;
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /** Installs an app; launchable ones get a launch intent. */
    public static void install(String packageName, String label, int flags, int category, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label is set as both name and nonLocalizedLabel, so either lookup yields it.
        info.applicationInfo.name = label;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.category = category;
        shadowOf(context().getPackageManager()).installPackage(info);
        // Each app gets a plain 48×48 green icon, so code that loads app icons finds one.
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.GREEN);
        shadowOf(context().getPackageManager()).setApplicationIcon(packageName, new BitmapDrawable(context().getResources(), icon));
        if (launchable) {
            // A MAIN/LAUNCHER intent limited to the package, resolved to an activity named package
            // + ".Main", lets launcher queries and launch-intent lookups find the app.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
            android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
            resolve.activityInfo = new android.content.pm.ActivityInfo();
            resolve.activityInfo.packageName = packageName;
            resolve.activityInfo.name = packageName + ".Main";
            resolve.activityInfo.applicationInfo = info.applicationInfo;
            shadowOf(context().getPackageManager()).addResolveInfoForIntent(launch, resolve);
        }
    }

    public static void installGame(String packageName, String label) {
        install(packageName, label, 0, ApplicationInfo.CATEGORY_GAME, true);
    }

    public static SharedPreferences prefs() {
        return BoostPrefs.getInstance(RuntimeEnvironment.getApplication()).preferences;
    }

    /** The phone's usage stats show the app in use now. */
    public static void useRecently(String packageName) {
        long now = System.currentTimeMillis();
        // The stats span from one minute before now to one minute after, so a query for recent use
        // at this moment covers them.
        shadowOf((UsageStatsManager) context().getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(packageName).setFirstTimeStamp(now - 60000).setLastTimeStamp(now + 60000).build());
    }

    /** The package whose background processes were killed last, once the boost thread has run. */
    public static String killedPackage() throws InterruptedException {
        ActivityManager manager = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        // The kill happens on another thread, so this polls up to 200 times at 10 ms, two seconds
        // in all, and returns null if nothing was killed by then.
        for (int i = 0; i < 200 && shadowOf(manager).getBackgroundPackage() == null; i++) {
            Thread.sleep(10);
        }
        return shadowOf(manager).getBackgroundPackage();
    }

    public static Mainactivity startMain() {
        Mainactivity main = Robolectric.buildActivity(Mainactivity.class).setup().get();
        // 200 ms of looper time let the screen's delayed startup work run before the test looks at
        // it.
        wait(200);
        return main;
    }

    /** Runs the call on the background thread, as the database asks. */
    public static <T> T background(Callable<T> call) {
        try {
            // get blocks until the task ends; a failure arrives as an ExecutionException and is
            // rethrown wrapped in an AssertionError.
            return BACKGROUND.submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static AppSelectionDaoImpl dao() {
        return (AppSelectionDaoImpl) AppController.instance.database.advanceGameDao();
    }

    public static void save(final AdvanceGameAppModel entry) {
        background(new Callable<Void>() {
            @Override
            public Void call() {
                dao().insertAll(entry);
                return null;
            }
        });
    }

    /** The packages saved in the database, sorted. */
    public static List<String> savedPackages() {
        return background(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<String> packages = new ArrayList<>();
                for (AdvanceGameAppModel entry : dao().loadAll()) {
                    packages.add(entry.appPackage);
                }
                // Sorting makes the list independent of the database's row order, so tests can
                // compare it as a string.
                Collections.sort(packages);
                return packages;
            }
        });
    }

    /** Runs the main looper and the background tasks until neither has work left. */
    public static void settle() {
        // It runs at most 2000 rounds with 5 ms pauses, about ten seconds, and then returns
        // without failing even if work remains.
        for (int round = 0; round < 2000; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A background failure is reported as soon as the looper has run, with the thrown
            // exception as cause.
            if (crash != null) {
                throw new AssertionError("background work failed", crash);
            }
            // It is done only when nothing is queued or running on BACKGROUND and the main looper
            // has nothing due, since either side can post work to the other.
            if (BACKGROUND.getQueue().isEmpty() && BACKGROUND.getActiveCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the given time pass on the phone, settling the work it starts. */
    public static void wait(int millis) {
        // Work already queued runs at the current time before the clock moves, and work that the
        // moved clock releases is settled afterwards.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        settle();
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Views that are gone or invisible are skipped with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty text views are left out, so the list holds only visible wording.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
