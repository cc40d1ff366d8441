package app.ui;

import com.quareNo.tapgaplay.Activity.BoostActivity;

import app.cache.entry.CacheKey;

import java.util.Objects;

public final class ClearBoostListsRunnable implements Runnable {

    public final BoostActivity activity;

    public ClearBoostListsRunnable(BoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        for (String packageName : activity.packageNames) {
            a.h.b.f_2.P(packageName);
        }
        for (CacheKey boostCacheKey : activity.boostApps) {
            // Throws NullPointerException at the first null entry, before the list is cleared.
            Objects.requireNonNull(boostCacheKey);
        }
        // Reached only after every package name is processed and every entry is checked.
        activity.boostApps.clear();
    }
}
