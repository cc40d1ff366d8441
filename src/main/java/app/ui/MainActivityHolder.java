/*
 * Wraps one Mainactivity reference in a final field so it can be passed around as a single object.
 */
package app.ui;

import com.quareNo.tapgaplay.Activity.Mainactivity;

public final class MainActivityHolder {

    public final Mainactivity mainActivity;

    public MainActivityHolder(Mainactivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
