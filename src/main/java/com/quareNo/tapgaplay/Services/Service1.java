/*
 * Shows a layout as a small centered overlay window for as long as the service lives. onCreate
 * inflates R.layout.service and adds it to the WindowManager, and onDestroy removes that same
 * view; the service is started, not bound.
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

import com.quareNo.tapgaplay.R;

public class Service1 extends Service {

    public WindowManager windowManager;
    public View overlayView;

    @Override
    public void onCreate() {
        super.onCreate();

        overlayView = LayoutInflater.from(this).inflate(R.layout.service, null);

        int flags = 0;
        // From API 26 apps use TYPE_APPLICATION_OVERLAY in place of TYPE_SYSTEM_ALERT; the
        // variable holds a window type, not flags.
        if (Build.VERSION.SDK_INT >= 26) {
            flags = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            flags = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // FLAG_NOT_FOCUSABLE keeps key input going to the app underneath, and TRANSLUCENT lets
        // transparent parts of the view show through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                flags,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        params.gravity = Gravity.CENTER;

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(overlayView, params);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service, and so re-add the overlay, if it
        // is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        if (overlayView != null) {
            windowManager.removeView(overlayView);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
