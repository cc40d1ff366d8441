package com.quareNo.tapgaplay.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import c.b.a_2;

import com.quareNo.tapgaplay.R;

public class DataActivity_ViewBinding implements Unbinder {
        /**
         * The order of these assignments does not matter; only the pairing of id to field does.
         */
        public DataActivity_ViewBinding(DataActivity dataActivity, View view) {
            Toolbar toolbar = a_2.a(view, R.id.layoutActionBar, "field 'toolbar'", Toolbar.class);
            dataActivity.textView = a_2.a(view, R.id.device_item2_value, "field 'textView'", TextView.class);
            dataActivity.textView1 = a_2.a(view, R.id.battery_item2_value, "field 'textView1'", TextView.class);
            dataActivity.textView4 = a_2.a(view, R.id.battery_item1_value, "field 'textView4'", TextView.class);
            dataActivity.textView3 = a_2.a(view, R.id.cpu_item2_value, "field 'textView3'", TextView.class);
            dataActivity.textView2 = a_2.a(view, R.id.cpu_item1_value, "field 'textView2'", TextView.class);
            dataActivity.textView5 = a_2.a(view, R.id.device_item1_value, "field 'textView5'", TextView.class);
            dataActivity.textView7 = a_2.a(view, R.id.display_item2_value, "field 'textView7'", TextView.class);
            dataActivity.textView8 = a_2.a(view, R.id.display_item1_value, "field 'textView8'", TextView.class);
            dataActivity.textView6 = a_2.a(view, R.id.ram_item1_value, "field 'textView6'", TextView.class);
            dataActivity.textView9 = a_2.a(view, R.id.storage_item1_value, "field 'textView9'", TextView.class);
            dataActivity.txtramUsage = a_2.a(view, R.id.ram_item2_value, "field 'txtramUsage'", TextView.class);
            dataActivity.textView11 = a_2.a(view, R.id.storage_item2_value, "field 'textView11'", TextView.class);
            dataActivity.txttotalRAM = a_2.a(view, R.id.ram_item3_value, "field 'txttotalRAM'", TextView.class);
            dataActivity.textView10 = a_2.a(view, R.id.storage_item3_value, "field 'textView10'", TextView.class);
        }

        @Override
        public void unbind() {
            // Bound views are left in place.
        }
    }
