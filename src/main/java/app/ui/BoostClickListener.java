/*
 * Click handler that opens BoostActivity for a result rather than with a plain start, so
 * Mainactivity gets a callback when the boost screen finishes.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.quareNo.tapgaplay.Activity.BoostActivity;
import com.quareNo.tapgaplay.Activity.Mainactivity;

public final class BoostClickListener implements View.OnClickListener {

    public final Mainactivity mainActivity;

    public BoostClickListener(Mainactivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(mainActivity, BoostActivity.class);
        // The key must match the one BoostActivity reads, since extras are looked up by exact
        // name.
        intent.putExtra("BOOST_AND_SET_RESULT", true);
        // The request code identifies this result when it returns to Mainactivity.
        mainActivity.startActivityForResult(intent, Mainactivity.REQUEST_BOOST);
    }
}
