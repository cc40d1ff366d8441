/*
 * Checks app start end to end: the launcher intent resolves to the splash screen, which after
 * three seconds of looper time starts the main screen and finishes itself. The main screen's gauge
 * then reads the share of memory in use.
 */
package com.quareNo.tapgaplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherHandsOverToMainWhichShowsTheRamInUse() {
        Phone.boot();
        Intent launch = Phone.context().getPackageManager().getLaunchIntentForPackage(Phone.context().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Phone.wait(3000);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Mainactivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Mainactivity main = Robolectric.buildActivity(Mainactivity.class, next).setup().get();
        // Phone.boot leaves 3/8 of memory free, so 5/8, or 62.5 %, is in use and shows as 63%.
        assertEquals("63%", main.ramText.getText().toString());
    }
}
