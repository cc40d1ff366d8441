package com.quareNo.tapgaplay.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.quareNo.tapgaplay.R;

public class DataActivity_ViewBinding implements Unbinder {
        /**
         * The order of these assignments does not matter; only the pairing of id to field does.
         */
        public DataActivity_ViewBinding(DataActivity dataActivity, View view) {
            Toolbar toolbar = Utils.findRequiredViewAsType(view, R.id.layoutActionBar, "field 'toolbar'", Toolbar.class);
            dataActivity.textView = Utils.findRequiredViewAsType(view, R.id.device_item2_value, "field 'textView'", TextView.class);
            dataActivity.textView1 = Utils.findRequiredViewAsType(view, R.id.battery_item2_value, "field 'textView1'", TextView.class);
            dataActivity.textView4 = Utils.findRequiredViewAsType(view, R.id.battery_item1_value, "field 'textView4'", TextView.class);
            dataActivity.textView3 = Utils.findRequiredViewAsType(view, R.id.cpu_item2_value, "field 'textView3'", TextView.class);
            dataActivity.textView2 = Utils.findRequiredViewAsType(view, R.id.cpu_item1_value, "field 'textView2'", TextView.class);
            dataActivity.textView5 = Utils.findRequiredViewAsType(view, R.id.device_item1_value, "field 'textView5'", TextView.class);
            dataActivity.textView7 = Utils.findRequiredViewAsType(view, R.id.display_item2_value, "field 'textView7'", TextView.class);
            dataActivity.textView8 = Utils.findRequiredViewAsType(view, R.id.display_item1_value, "field 'textView8'", TextView.class);
            dataActivity.textView6 = Utils.findRequiredViewAsType(view, R.id.ram_item1_value, "field 'textView6'", TextView.class);
            dataActivity.textView9 = Utils.findRequiredViewAsType(view, R.id.storage_item1_value, "field 'textView9'", TextView.class);
            dataActivity.txtramUsage = Utils.findRequiredViewAsType(view, R.id.ram_item2_value, "field 'txtramUsage'", TextView.class);
            dataActivity.textView11 = Utils.findRequiredViewAsType(view, R.id.storage_item2_value, "field 'textView11'", TextView.class);
            dataActivity.txttotalRAM = Utils.findRequiredViewAsType(view, R.id.ram_item3_value, "field 'txttotalRAM'", TextView.class);
            dataActivity.textView10 = Utils.findRequiredViewAsType(view, R.id.storage_item3_value, "field 'textView10'", TextView.class);
        }

        @Override
        public void unbind() {
            // Bound views are left in place.
        }
    }
