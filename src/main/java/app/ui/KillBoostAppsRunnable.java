/*
 * Asks ActivityManager to kill the background processes of every package in
 * BoostActivity.packageNames. It then checks that each BoostApp entry is non-null and empties
 * boostApps.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.Context;

import com.quareNo.tapgaplay.Activity.BoostActivity;

import com.quareNo.tapgaplay.advancemodel.BoostApp;

import java.util.Objects;

public final class KillBoostAppsRunnable implements Runnable {

    public final BoostActivity activity;

    public KillBoostAppsRunnable(BoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and affects only
        // processes the system allows to be killed.
        for (String packageName : activity.packageNames) {
            ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
        }
        for (BoostApp boostApp : activity.boostApps) {
            // A null entry throws NullPointerException before the clear, leaving boostApps
            // unchanged.
            Objects.requireNonNull(boostApp);
        }
        activity.boostApps.clear();
    }
}
