/*
 * Keyboard action handler for AddAppActivity's search field; the Done action drops focus from
 * searchInput.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quareNo.tapgaplay.Activity.AddAppActivity;

public final class ClearFocusEditorListener implements TextView.OnEditorActionListener {

    public final AddAppActivity activity;

    public ClearFocusEditorListener(AddAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.searchInput.clearFocus();
        }
        // Returning false leaves the action unconsumed, so the TextView's default handling still
        // runs for Done and for any other action.
        return false;
    }
}
