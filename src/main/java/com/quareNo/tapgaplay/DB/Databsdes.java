package com.quareNo.tapgaplay.DB;

import a.q.g;

import app.dao.AdvanceGameDao;

/**
 * Subclasses supply the data access object for the AdvanceGameAppModel table.
 */
public abstract class Databsdes extends g {
    public abstract AdvanceGameDao advanceGameDao();

}
