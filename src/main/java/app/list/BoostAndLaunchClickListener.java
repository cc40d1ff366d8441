/*
 * Opens BoostActivity for one saved game when its row is tapped. The game's package and name go
 * along as extras, and the adapter's activity serves as the launching context.
 */
package app.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quareNo.tapgaplay.advancemodel.AdvanceGameAppModel;

import com.quareNo.tapgaplay.Activity.BoostActivity;
import com.quareNo.tapgaplay.Activity.Mainactivity;

public class BoostAndLaunchClickListener implements View.OnClickListener {
    public final AdvanceGameAppModel boostItem, launchItem;
    public final BoostAppAdapter adapter;

    public BoostAndLaunchClickListener(BoostAppAdapter adapter, AdvanceGameAppModel item) {
        this.adapter = adapter;
        // Both fields refer to the one item, so the game that is boosted is always the game that
        // is launched.
        this.boostItem = this.launchItem = item;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws ClassCastException if the adapter's activity is not a Mainactivity.
        Activity activity = (Mainactivity) this.adapter.activity;
        Intent intent = new Intent(activity, BoostActivity.class);
        intent.putExtra("BOOST_AND_LAUNCH_PACKAGE", this.launchItem.appPackage);
        intent.putExtra("name", this.launchItem.appName);
        activity.startActivity(intent);
    }

}
