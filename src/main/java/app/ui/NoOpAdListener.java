package app.ui;

import com.quareNo.tapgaplay.Activity.Mainactivity;

public class NoOpAdListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {

  /**
   * The Mainactivity argument is not stored.
   */
  public NoOpAdListener(Mainactivity mainActivity) {
    // Don't do anything here
  }

  // Don't do anything here
  @Override public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {}
}
