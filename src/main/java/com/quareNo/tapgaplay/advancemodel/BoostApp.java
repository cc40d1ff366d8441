package com.quareNo.tapgaplay.advancemodel;

/**
 * A recent app that a boost clears.
 */
public class BoostApp {
    public String packageName;
}
