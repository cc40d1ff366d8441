package app.list;

import android.os.Handler;
import android.widget.CompoundButton;

import app.cache.entry.CacheEntry;

import com.quareNo.tapgaplay.Activity.Mainactivity;

public class SelectChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final CacheEntry item;
    public final SelectAppAdapter adapter;

    public SelectChangeListener(SelectAppAdapter adapter, CacheEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.item.dirty = true;
            if (compoundButton.isPressed()) {

                final String gameName = item.url;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.new SaveSelectionTask(item).execute();

                        Mainactivity.helper.mainActivity.loadApps(null);
                    }
                }, 500);


            }
        } else {
            this.item.dirty = false;
            if (compoundButton.isPressed()) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String url = null;
                        if (item != null) {
                            url = item.url;
                        }
                        Mainactivity.helper.mainActivity.loadApps(url);

                        item.pinned = false;

                    }
                }, 500);

            }

        }
    }
}
