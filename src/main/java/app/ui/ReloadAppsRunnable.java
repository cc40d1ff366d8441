/*
 * Runnable that calls loadApps(null) on the given Mainactivity, so that call can be posted and run
 * later.
 */
package app.ui;

import com.quareNo.tapgaplay.Activity.Mainactivity;

public final class ReloadAppsRunnable implements Runnable
{
    public final Mainactivity activity;

    @Override
    public final void run()
    {
        this.activity.loadApps(null);
    }

    public ReloadAppsRunnable(Mainactivity activity)
    {
        this.activity = activity;
    }
}
