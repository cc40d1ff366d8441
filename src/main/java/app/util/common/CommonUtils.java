package app.util.common;

import android.content.SharedPreferences;

public final class CommonUtils {

    public static void saveBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * base plus fraction of the span from start to end.
     */
    public static float scaleValue(float end, float start, float fraction, float base) {
        return base + fraction * (end - start);
    }
}
