/*
 * Puts a small view from R.layout.floating over other apps in the top-left corner when the service
 * is created; tapping it starts Mainactivity. onDestroy removes the view, and the service cannot
 * be bound.
 */
package com.quareNo.tapgaplay.Services;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.R;

/**
 * The floating button overlay; a tap opens the app.
 */
public class Service6 extends Service {

    public WindowManager windowManager;
    public View floatingView;

    @Override
    public void onCreate() {
        super.onCreate();
        floatingView = LayoutInflater.from(this).inflate(R.layout.floating, null);
        floatingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A service has no task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                startActivity(new Intent(Service6.this, Mainactivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays, and older versions
        // use TYPE_SYSTEM_ALERT. Both need the overlay permission, or addView throws.
        int type = Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // FLAG_NOT_FOCUSABLE keeps key input with the app underneath. WRAP_CONTENT sizes the
        // window to the inflated layout.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // START is the left edge in left-to-right layouts.
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(floatingView, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floatingView != null) {
            windowManager.removeView(floatingView);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bindService never delivers a binder for this service.
        return null;
    }
}
