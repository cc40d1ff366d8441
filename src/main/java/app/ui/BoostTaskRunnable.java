package app.ui;

import com.quareNo.tapgaplay.Activity.BoostActivity;

public final class BoostTaskRunnable implements Runnable {

    public final BoostActivity activity;

    public BoostTaskRunnable(BoostActivity activity) {
        this.activity = activity;
    }

    /**
     * A new LoadRecentAppsTask is built on every run and started with no arguments.
     */
    @Override
    public final void run() {
        // launch boost task
        activity.new LoadRecentAppsTask().execute(new Void[0]);
    }
}
