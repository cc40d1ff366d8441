package app.boost.prefs;

/**
 * Turns auto boost back on after BoostActivity has launched a game.
 */
public final class EnableAutoBoostTask implements Runnable {

    public final BoostPrefs boostPrefs;

    public EnableAutoBoostTask(BoostPrefs boostPrefs) {
        this.boostPrefs = boostPrefs;
    }

    @Override
    public final void run() {
        boostPrefs.preferences.edit().putBoolean("IS_AUTO_BOOST", true).apply();
    }
}
