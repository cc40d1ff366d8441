package app.cache.entry;

/**
 * One row of the AdvanceGameAppModel table: a saved game.
 */
public class CacheEntry {
    /** The row id. */
    public long lastAccess;
    /** The package name. */
    public String title;
    /** The app label. */
    public String url;
    /** isSelected: the app's toggle is checked. */
    public boolean dirty;
    /** isGameAlreadyAdded: the app is already saved. */
    public boolean pinned;
}
