/*
 * Sets up the shared state when the process starts: a Room database, one interstitial reached
 * through the static instance, and a repeating broadcast alarm that Service2 receives. Screens
 * call canShowInterstitial, show the ad through adManager, and call onInterstitialClosed so the
 * spent ad is replaced by a fresh load.
 */
package com.quareNo.tapgaplay;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import androidx.room.Room;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quareNo.tapgaplay.DB.Databsdes;
import com.quareNo.tapgaplay.Services.Service2;

/**
 * The application: holds the games database, the interstitial every screen shares, and the
 * keep-alive alarm.
 */
public class AppController extends Application {
    /**
     * The registered receiver filter and the alarm's intent both use this action, so the two must
     * match for the alarm to reach Service2.
     */
    public static final String ACTION_KEEP_ALIVE = "com.quareNo.tapgaplay.KEEP_ALIVE";

    /**
     * Assigned in onCreate; reading it before then gives null.
     */
    public static AppController instance;
    /** Set by Service2's connection while KeepAliveService is bound. */
    public static boolean serviceBound = false;
    /**
     * The receiver that onCreate registers for ACTION_KEEP_ALIVE.
     */
    public static Service2 alarmReceiver;

    public Databsdes database;
    public InterstitialAd interstitialAd;
    public final AdManager adManager = new AdManager();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        database = Room.databaseBuilder(this, Databsdes.class, "advance_game_db").build();
        loadInterstitialAd();

        alarmReceiver = new Service2();
        registerReceiver(alarmReceiver, new IntentFilter(ACTION_KEEP_ALIVE));
        // The first alarm fires fifteen minutes after start and then repeats every fifteen
        // minutes. ELAPSED_REALTIME_WAKEUP wakes the device for each one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_KEEP_ALIVE), 0);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarmIntent);
    }

    /**
     * Gives false while interstitialAd is null or its load has not finished.
     */
    public boolean canShowInterstitial() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public void loadInterstitialAd() {
        // Each call makes a new ad object, so a listener set on the previous one through
        // showInterstitial is not carried over.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** The shown interstitial is spent; the next screen gets a fresh one. */
    public void onInterstitialClosed() {
        loadInterstitialAd();
    }

    public class AdManager {
        /**
         * Needs interstitialAd to be non-null, which onCreate ensures. The listener replaces any
         * listener already set on the current ad.
         */
        public void showInterstitial(AdListener listener) {
            interstitialAd.setAdListener(listener);
            interstitialAd.show();
        }
    }
}
