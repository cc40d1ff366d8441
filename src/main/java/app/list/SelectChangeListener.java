/*
 * Keeps an AdvanceGameAppModel's isSelected in step with its row's toggle. Changes the user makes
 * with a press also trigger work half a second later on the current thread's Looper. After a
 * check, the app is saved and the list is reloaded; after an uncheck, the list is reloaded with
 * the app's name. setChecked calls from SelectAppAdapter's binding are not presses, so they update
 * the flag without saving.
 */
package app.list;

import android.os.Handler;
import android.widget.CompoundButton;

import com.quareNo.tapgaplay.advancemodel.AdvanceGameAppModel;

import com.quareNo.tapgaplay.Activity.Mainactivity;

public class SelectChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final AdvanceGameAppModel item;
    public final SelectAppAdapter adapter;

    public SelectChangeListener(SelectAppAdapter adapter, AdvanceGameAppModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.item.isSelected = true;
            // isPressed is true only while the user is touching the button, which separates taps
            // from programmatic setChecked calls.
            if (compoundButton.isPressed()) {

                // new Handler() uses the calling thread's Looper, so the runnable runs 500 ms
                // later on the same UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // AsyncTask.execute is called from the UI thread here, which it requires.
                        adapter.new SaveSelectionTask(item).execute();

                        Mainactivity.helper.mainActivity.loadApps(null);
                    }
                }, 500);


            }
        } else {
            this.item.isSelected = false;
            if (compoundButton.isPressed()) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String appName = null;
                        if (item != null) {
                            appName = item.appName;
                        }
                        Mainactivity.helper.mainActivity.loadApps(appName);

                        // The flag is cleared only after loadApps has run, so that call still sees
                        // the earlier value.
                        item.isGameAlreadyAdded = false;

                    }
                }, 500);

            }

        }
    }
}
