package app.contract;

import app.cache.entry.CacheEntry;

import java.util.List;

/**
 * Data access for the saved games table; AppSelectionDaoImpl implements it.
 */
public interface AdvanceGameDao {
    List<CacheEntry> loadAll();
}
