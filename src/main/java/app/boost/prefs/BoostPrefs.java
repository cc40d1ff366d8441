package app.boost.prefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings: auto boost, the counted apps, the first boot and the widget flags.
 */
public class BoostPrefs {
    public final SharedPreferences preferences;

    public BoostPrefs(Application application) {
        preferences = application.getSharedPreferences("BOOST_PREFS", Context.MODE_PRIVATE);
    }

    /**
     * The preferences themselves are shared, so a new holder each call sees the same values.
     */
    public static BoostPrefs getInstance(Application application) {
        return new BoostPrefs(application);
    }

    public boolean isAutoBoost() {
        return preferences.getBoolean("IS_AUTO_BOOST", false);
    }

    public void setAppCount(int count) {
        preferences.edit().putInt("APP_COUNT", count).apply();
    }
}
