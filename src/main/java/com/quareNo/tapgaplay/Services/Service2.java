/*
 * Receiver that keeps the app's background services running each time it fires. It looks for
 * AppController among running services and starts it if absent. It then binds KeepAliveService
 * through the connection held by AppController.alarmReceiver unless AppController.serviceBound is
 * already true; when it is, it increments a countAlarm counter in default shared preferences. The
 * connection sets serviceBound on connect and clears it on disconnect.
 */
package com.quareNo.tapgaplay.Services;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import app.service.keepalive.KeepAliveService;

import com.quareNo.tapgaplay.AppController;

import java.util.Objects;

public class Service2 extends BroadcastReceiver {

    public final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder serv) {
            // The cast checks that the binder is a KeepAliveService.LocalBinder; a binder of
            // another type throws ClassCastException before serviceBound is set.
            Objects.requireNonNull((KeepAliveService.LocalBinder) serv);
            AppController.serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            AppController.serviceBound = false;
        }
    };

    @Override
    public void onReceive(final Context context, Intent intent) {

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean serviceRunning = false;
        // The loop does not break, so every running service is scanned and a match anywhere sets
        // the flag.
        for (ActivityManager.RunningServiceInfo service: manager.getRunningServices(Integer.MAX_VALUE)) {
            if (AppController.class.getName().equals(service.service.getClassName())) {
                serviceRunning = true;
            }
        }
        if (!serviceRunning) {
            Intent controllerIntent = new Intent(context, AppController.class);
            context.startService(controllerIntent);
        }

        if (!AppController.serviceBound) {
            // Binding goes through the application context so the binding outlives this short
            // receiver call; BIND_AUTO_CREATE creates KeepAliveService if it is not running.
            context.getApplicationContext().bindService(new Intent(context, KeepAliveService.class), AppController.alarmReceiver.connection, Context.BIND_AUTO_CREATE);

        } else {
            SharedPreferences preferences = PreferenceManager
                    .getDefaultSharedPreferences(context);
            // Reads then writes countAlarm starting from 0 when unset, so the first alarm that
            // finds the service bound stores 1.
            preferences.edit()
                    .putInt("countAlarm",
                            preferences.getInt("countAlarm", 0) + 1)
                    .apply();
        }
    }
}
