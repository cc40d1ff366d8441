/*
 * Declares the Room database that hands out its single AdvanceGameDao.
 */
package com.quareNo.tapgaplay.DB;

import androidx.room.RoomDatabase;

import app.contract.AdvanceGameDao;

public abstract class Databsdes extends RoomDatabase {
    public abstract AdvanceGameDao advanceGameDao();

}
