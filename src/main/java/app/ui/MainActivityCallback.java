/*
 * Mobile Ads initialization listener that takes the main activity but keeps no reference to it, so
 * completing SDK setup triggers no work.
 */
package app.ui;

import com.quareNo.tapgaplay.Activity.Mainactivity;

public class MainActivityCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {

  public MainActivityCallback(Mainactivity mainActivity) {
    // Don't do anything here
  }

  // Don't do anything here
  @Override public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {}
}
