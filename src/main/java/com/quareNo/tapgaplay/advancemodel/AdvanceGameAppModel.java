package com.quareNo.tapgaplay.advancemodel;

/**
 * One row of the AdvanceGameAppModel table: a saved game.
 */
public class AdvanceGameAppModel {
    public long id;
    public String appPackage;
    public String appName;
    /** The app's toggle is checked. */
    public boolean isSelected;
    /** The app is already saved. */
    public boolean isGameAlreadyAdded;
}
