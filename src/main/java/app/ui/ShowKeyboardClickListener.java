/*
 * Click handler that focuses AddAppActivity's search field and opens the soft keyboard on it.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quareNo.tapgaplay.Activity.AddAppActivity;

public final class ShowKeyboardClickListener implements View.OnClickListener {

    public final AddAppActivity activity;

    public ShowKeyboardClickListener(AddAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Focus comes first because showSoftInput acts on the focused view; flag 0 asks for a
        // normal, not forced, show.
        activity.searchInput.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.searchInput, 0);
    }
}
