/*
 * Foreground service that watches which app is in front and opens BoostActivity when a saved game
 * comes forward. onStartCommand creates a notification channel, builds an "auto boost is on"
 * notification and calls startForeground. onCreate starts a Handler poll that, once a second,
 * reads the latest foreground package from UsageStatsManager and passes it to checkForegroundApp,
 * but only while the static apps list is non-empty and auto boost is on in BoostPrefs.
 * LoadAppsTask fills apps from the database in the background. The static boostActive and
 * currentPackage fields make each game trigger one launch per visit.
 */
package com.quareNo.tapgaplay.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.boost.prefs.BoostPrefs;

import com.quareNo.tapgaplay.Activity.BoostActivity;
import com.quareNo.tapgaplay.Activity.Mainactivity;
import com.quareNo.tapgaplay.AppController;
import com.quareNo.tapgaplay.R;
import com.quareNo.tapgaplay.advancemodel.AdvanceGameAppModel;

import java.util.ArrayList;
import java.util.List;

public class Service5 extends Service {

    /**
     * Set to this in onCreate; onStartCommand uses it to decode the large icon, which works
     * because onCreate runs first.
     */
    public Context context;

    /**
     * True once BoostActivity has been launched for currentPackage; cleared when another package
     * comes to the front.
     */
    public static boolean boostActive = false;
    /**
     * Package that started the current boost, or null when no boost is active.
     */
    public static String currentPackage = null;
    /**
     * Games to watch, written by LoadAppsTask; it stays null until that task finishes, which the
     * poll checks before doing anything.
     */
    public static List<AdvanceGameAppModel> apps;
    /**
     * Set by BoostActivity when it launches a game while auto boost is paused.
     */
    public static String tempBoostPackage;
    public static boolean tempBoost;
    /** Runs the polling; its callbacks are removed when the service is destroyed. */
    public Handler handler;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart delivers a null intent, so the extra is read only when an intent is
        // present.
        String input = null;
        if (intent != null) {
            input = intent.getStringExtra("inputExtra");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel must exist before a notification can show on API 26+; creating it again
            // with the same id on later starts does not add a second channel.
            NotificationChannel serviceChannel = new NotificationChannel(
                    "ForegroundServiceChannel",
                    "Foreground Service Channel", //name
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);

        }

        ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
        ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<>();
        // A blank Notification supplies default field values, with no flags, sound, vibration or
        // lights, that the builder below copies.
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        ArrayList<String> people = new ArrayList<>();

        String appName = getResources().getString(R.string.app_name);

        CharSequence title = appName;
        // Only titles longer than 5120 characters are cut; shorter ones pass unchanged.
        if (title != null && title.length() > 5120) {
            title = title.subSequence(0, 5120);
        }

        notification.icon = R.drawable.ic_notification_icon;
        Bitmap largeIcon;

        largeIcon = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);

        // Before API 27 the large icon is scaled down to the compat maximum size; on newer
        // versions the bitmap is passed unchanged.
        if (largeIcon != null && Build.VERSION.SDK_INT < 27) {

            Resources res = this.getResources();
            int width = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int height = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);

            if (largeIcon.getWidth() > width || largeIcon.getHeight() > height) {
                // Scale is the smaller of the width and height ratios, so the icon fits both
                // limits with its aspect ratio kept, and Math.max(1, …) avoids dividing by zero.
                // Example: a 256x128 icon with 128x128 limits gives min(0.5, 1.0) = 0.5 and a
                // 128x64 result.
                double scale = Math.min(((double) width) / Math.max(1, largeIcon.getWidth()), ((double) height) / Math.max(1, largeIcon.getHeight()));

                largeIcon = Bitmap.createScaledBitmap(largeIcon,
                        (int) Math.ceil(largeIcon.getWidth() * scale),
                        (int) Math.ceil(largeIcon.getHeight() * scale), true);
            }

        }

        Intent mainIntent = new Intent(this, Mainactivity.class);

        // Tapping the notification opens Mainactivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);

        ArrayList<String> arrayList = new ArrayList<String>();
        Bundle extras = new Bundle();

        Notification.Builder notificationBuilder;
        // API 26+ builders take the channel id created above; older builders have no channel.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationBuilder = new Notification.Builder(this, "ForegroundServiceChannel");
        } else {
            notificationBuilder = new Notification.Builder(this);
        }

        // Most values come from the blank notification, so every flag test here yields false; only
        // the time, icons, title, text and tap intent carry real content.
        notificationBuilder.setWhen(notification.when)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT)
                        != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE)
                        != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL)
                        != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(title)
                .setContentText("auto boost is on")
                .setContentInfo(null)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)

                .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)

                .setLargeIcon(largeIcon)
                .setNumber(0)
                .setProgress(0, 0, false);

        notificationBuilder.setSubText(null)
                .setUsesChronometer(false)
                .setPriority(0);

        for (NotificationCompat.Action action : actions) {

            Notification.Action.Builder builder;
            if (Build.VERSION.SDK_INT >= 23) {
                builder = new Notification.Action.Builder(null, null, null);
            } else {
                builder = new Notification.Action.Builder(0, null, null);
            }

            Bundle actionExtras = new Bundle();
            actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setAllowGeneratedReplies(false);
            }
            actionExtras.putInt("android.support.action.semanticAction", 0);
            if (Build.VERSION.SDK_INT >= 28) {
                builder.setSemanticAction(0);
            }

            if (Build.VERSION.SDK_INT >= 29) {
                builder.setContextual(false);
            }
            actionExtras.putBoolean("android.support.action.showsUserInterface", false);
            builder.addExtras(actionExtras);
            notificationBuilder.addAction(builder.build());

        }

        notificationBuilder.setShowWhen(true);

        notificationBuilder.setLocalOnly(false)
                .setGroup(null)
                .setGroupSummary(false)
                .setSortKey(null);

        notificationBuilder.setCategory(null)
                .setColor(0)
                .setVisibility(0)
                .setPublicVersion(null)
                .setSound(notification.sound, notification.audioAttributes);

        for (String v : people) {
            notificationBuilder.addPerson(v);
        }
        Bundle bundle = null;
        // Invisible actions, when there are any, are packed under android.car.EXTENSIONS, each in
        // a sub-bundle keyed by its index as a string ("0", "1", …).
        if (!invisibleActions.isEmpty()) {
            bundle = new Bundle();

            Bundle bundle2 = bundle.getBundle("android.car.EXTENSIONS");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            Bundle bundle3 = new Bundle();
            for (int index = 0; index < invisibleActions.size(); index++) {
                String num = Integer.toString(index);
                NotificationCompat.Action action = invisibleActions.get(index);

                Bundle bundle4 = new Bundle();
                bundle4.putInt("icon", 0);
                bundle4.putCharSequence("title", null);
                bundle4.putParcelable("actionIntent", null);

                Bundle actionExtras = new Bundle();
                actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
                bundle4.putBundle("extras", actionExtras);
                bundle4.putParcelableArray("remoteInputs", null);
                bundle4.putBoolean("showsUserInterface", false);
                bundle4.putInt("semanticAction", 0);
                bundle3.putBundle(num, bundle4);

            }
            bundle2.putBundle("invisible_actions", bundle3);
            bundle.putBundle("android.car.EXTENSIONS", bundle2);
            extras.putBundle("android.car.EXTENSIONS", bundle2);
        }

        // On API 24+ the extras go through setExtras with bundle, which stays null unless
        // invisible actions were packed above.
        if (Build.VERSION.SDK_INT >= 24) {
            notificationBuilder.setExtras(bundle)
                    .setRemoteInputHistory((CharSequence[]) null);

        }

        if (Build.VERSION.SDK_INT >= 26) {
            notificationBuilder.setBadgeIconType(0)
                    .setShortcutId(null)
                    .setTimeoutAfter(0)
                    .setGroupAlertBehavior(0);
            if (!TextUtils.isEmpty("ForegroundServiceChannel")) {
                // On API 26+ sound, defaults, lights and vibration are cleared on the builder,
                // leaving alerting to the channel's settings.
                notificationBuilder.setSound(null)
                        .setDefaults(0)
                        .setLights(0, 0, 0)
                        .setVibrate(null);
            }

        }
        if (Build.VERSION.SDK_INT >= 29) {
            notificationBuilder.setAllowSystemGeneratedContextualActions(true);
            notificationBuilder.setBubbleMetadata(null);
        }

        if (Build.VERSION.SDK_INT >= 26 || Build.VERSION.SDK_INT >= 24) {
        } else {
            notificationBuilder.setExtras(extras);
        }

        // Id 1 stays fixed, so each new start replaces the same notification rather than adding
        // another.
        startForeground(1, notificationBuilder.build());

        return START_STICKY; // jyare system service kill thay tyare aapo start kre o pharu tha
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = this;

        //checking app

        handler = new Handler();
        // The Handler was created in onCreate on the main thread, so every poll and every
        // checkForegroundApp call runs on the main thread.
        final Runnable poll = new Runnable() {
            public void run() {
                try {
                    if (apps != null && apps.size() > 0 && BoostPrefs.getInstance(getApplication()).isAutoBoost())
                        checkForegroundApp(getRecentForegroundApp());
                } catch (Exception e) {
                }
                // Exceptions are swallowed above, so this line always runs. A single failure does
                // not end polling while the service lives.
                handler.postDelayed(this, 1000);
            }
        };

        /* Start polling right away; the runnable reschedules itself every second */
        poll.run();

        /* Load initial data */

        new  LoadAppsTask().execute();
    }

    /**
     * The task is static so it holds no reference to the service; it writes straight into the
     * static apps field, replacing any earlier list.
     */
    public static class LoadAppsTask extends AsyncTask<Object,Object,Object>{
        @Override
        public Object doInBackground(Object[] objects) {
            // Runs off the main thread because Room rejects main-thread queries by default; it
            // reaches the database through AppController.instance, which must already exist.
            apps = AppController.instance.database.advanceGameDao().loadAll();
            return null;
        }

        @Override
        public void onPostExecute(Object o) {

            super.onPostExecute(o);

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }
    }

    @Override
    public void onDestroy() {
        // Removing every pending callback stops the self-rescheduling poll once the service is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Takes the package and class pair from getRecentForegroundApp. The app's own package returns
     * early, so BoostActivity coming to the front neither resets nor restarts a boost. Example:
     * game A in front sets boostActive and currentPackage A and launches once; BoostActivity in
     * front changes nothing; A again launches nothing; the launcher in front resets both fields,
     * so the next visit to A launches again. A null package, meaning no foreground move in the
     * window, leaves everything as it was.
     */
    public void checkForegroundApp(String[] currentInfo) {
        String packageName = currentInfo[0];

        if (currentInfo != null && packageName != null && packageName.equalsIgnoreCase(getPackageName()))
            return;

        if (currentInfo != null && packageName != null) {
            for (int i = 0; i < apps.size(); i++) {
                AdvanceGameAppModel entry = apps.get(i);
                // Package names are matched against entry.appPackage, ignoring case. If several entries
                // match, only the first launches, because boostActive is then true.
                if (entry.appPackage.equalsIgnoreCase(packageName)) {
                    if (!boostActive) {
                        boostActive = true;
                        currentPackage = packageName;
                        launchBoostActivity(entry.appName);
                    }
                }
            }
        }

        // This runs after the match loop, so on the poll that starts a boost currentPackage equals
        // packageName and nothing is reset.
        if (currentInfo != null && packageName != null && currentPackage != null) {
            //Switched apps?
            if (!currentPackage.equalsIgnoreCase(packageName)) {
                boostActive = false;
                currentPackage = null;
            }
        }
    }

    /**
     * Queries usage events from the last 10 seconds and keeps the package and class of the last
     * MOVE_TO_FOREGROUND event. If none occurred in that window both entries are null. Events are
     * only returned once the app has been granted usage access.
     */
    public String[] getRecentForegroundApp() {

        String packageName = null;
        String className = null;

        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        long currTime = System.currentTimeMillis();
        UsageEvents usageEvents = null;

        if (sdkVersion >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            UsageStatsManager usm = (UsageStatsManager) this.getSystemService(USAGE_STATS_SERVICE);
            usageEvents = usm.queryEvents(currTime - 10000, currTime);
        }

        // A new Event is filled on each pass and only foreground moves overwrite the result, so
        // the latest one wins.
        while (usageEvents.hasNextEvent()) {
            UsageEvents.Event currentEvent = new UsageEvents.Event();
            usageEvents.getNextEvent(currentEvent);
            if (currentEvent.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                packageName = currentEvent.getPackageName();
                className = currentEvent.getClassName();
            }
        }

        return new String[]{packageName, className}; //May be null
    }

    public final void launchBoostActivity(String appName) {
        // The game's display name reaches BoostActivity as the "name" extra.
        final Intent intent = new Intent(this, BoostActivity.class).putExtra("name", appName);
        // Otherwise you'll get an exception saying you cannot start an activity from outside of an activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
