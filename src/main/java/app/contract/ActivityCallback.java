package app.contract;

/**
 * The screen that BoostAppAdapter reports to; Mainactivity implements it.
 */
public interface ActivityCallback {
}
