package app.contract;

import com.quareNo.tapgaplay.advancemodel.AdvanceGameAppModel;

import java.util.List;

/**
 * Data access for the saved games table; AppSelectionDaoImpl implements it.
 */
public interface AdvanceGameDao {
    List<AdvanceGameAppModel> loadAll();
}
