package app.ui;

import android.app.Dialog;

import app.cache.entry.CacheEntry;
import com.quareNo.tapgaplay.Activity.AddAppActivity;

import java.util.Comparator;

public final class AppNameComparator implements Comparator {

    public static final AppNameComparator INSTANCE = new AppNameComparator();

    /**
     * Orders CacheEntry items by url, case-sensitively. Any other type throws ClassCastException.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        final CacheEntry a = (CacheEntry) o1;
        final CacheEntry b = (CacheEntry) o2;
        Dialog dialog = AddAppActivity.progressDialog;
        return a.url.compareTo(b.url);
    }
}
