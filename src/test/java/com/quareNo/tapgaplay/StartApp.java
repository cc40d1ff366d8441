/*
 * Starts the app's launcher activity under Robolectric, calls Phone.wait for 3000, then follows at
 * most one activity that screen started, and prints the final screen's class name and texts.
 */
package com.quareNo.tapgaplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone's launcher does and prints the screen that shows:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Phone.boot();
        Intent launch = Phone.context().getPackageManager().getLaunchIntentForPackage(Phone.context().getPackageName());
        Activity screen = show(launch);
        Phone.wait(3000);
        // Takes only the first started activity, so a chain of later starts is not followed.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            screen = show(next);
            Phone.wait(1000);
        }
        System.out.println("Showing: " + screen.getClass().getSimpleName());
        System.out.println("Texts: " + Phone.texts(screen.getWindow().getDecorView()));
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; asSubclass throws ClassCastException if that class is
        // not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the screen is returned
        // already resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
