package app.ui;

import com.quareNo.tapgaplay.Activity.Mainactivity;

public class NoOpAdListener implements d.e.b.a.a.w.c_2 {

  /**
   * The Mainactivity argument is not stored.
   */
  public NoOpAdListener(Mainactivity mainActivity) {
    // Don't do anything here
  }

  // Don't do anything here
  @Override public void a(d.e.b.a.a.w.b_2 initializationStatus) {}
}
