package app.cache.entry;

/**
 * The package name of a recent app that a boost clears.
 */
public class CacheKey {
    public String key;
}
