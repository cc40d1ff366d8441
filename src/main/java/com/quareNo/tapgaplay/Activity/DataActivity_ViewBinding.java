/*
 * Binds DataActivity's fourteen TextView fields to views in the given tree, with one required
 * lookup per field and the same ids as DataActivity's @BindView annotations. ButterKnife.bind in
 * DataActivity.onCreate finds this class by its name and calls the constructor, so it runs right
 * after setContentView.
 */
package com.quareNo.tapgaplay.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.quareNo.tapgaplay.R;

public class DataActivity_ViewBinding implements Unbinder {
        public DataActivity_ViewBinding(DataActivity dataActivity, View view) {
            // Requires layoutActionBar to exist as a Toolbar; the result is kept only in this
            // local.
            Toolbar toolbar = Utils.findRequiredViewAsType(view, R.id.layoutActionBar, "field 'toolbar'", Toolbar.class);
            // Each findRequiredViewAsType throws if the id is absent or the view is not a
            // TextView, and the quoted field name goes into the message. On success the view is
            // stored straight into the activity's public field.
            dataActivity.txtAndroidVersion = Utils.findRequiredViewAsType(view, R.id.device_item2_value, "field 'txtAndroidVersion'", TextView.class);
            dataActivity.txtBatteryLevel = Utils.findRequiredViewAsType(view, R.id.battery_item2_value, "field 'txtBatteryLevel'", TextView.class);
            dataActivity.txtBatteryTemperature = Utils.findRequiredViewAsType(view, R.id.battery_item1_value, "field 'txtBatteryTemperature'", TextView.class);
            dataActivity.txtCores = Utils.findRequiredViewAsType(view, R.id.cpu_item2_value, "field 'txtCores'", TextView.class);
            dataActivity.txtBoard = Utils.findRequiredViewAsType(view, R.id.cpu_item1_value, "field 'txtBoard'", TextView.class);
            dataActivity.txtModel = Utils.findRequiredViewAsType(view, R.id.device_item1_value, "field 'txtModel'", TextView.class);
            dataActivity.txtDensity = Utils.findRequiredViewAsType(view, R.id.display_item2_value, "field 'txtDensity'", TextView.class);
            dataActivity.txtResolution = Utils.findRequiredViewAsType(view, R.id.display_item1_value, "field 'txtResolution'", TextView.class);
            dataActivity.txtRamFree = Utils.findRequiredViewAsType(view, R.id.ram_item1_value, "field 'txtRamFree'", TextView.class);
            dataActivity.txtStorageFree = Utils.findRequiredViewAsType(view, R.id.storage_item1_value, "field 'txtStorageFree'", TextView.class);
            dataActivity.txtramUsage = Utils.findRequiredViewAsType(view, R.id.ram_item2_value, "field 'txtramUsage'", TextView.class);
            dataActivity.txtStorageUsed = Utils.findRequiredViewAsType(view, R.id.storage_item2_value, "field 'txtStorageUsed'", TextView.class);
            dataActivity.txttotalRAM = Utils.findRequiredViewAsType(view, R.id.ram_item3_value, "field 'txttotalRAM'", TextView.class);
            dataActivity.txtStorageTotal = Utils.findRequiredViewAsType(view, R.id.storage_item3_value, "field 'txtStorageTotal'", TextView.class);
        }

        /**
         * This object holds no references of its own, so there is nothing here to release.
         */
        @Override
        public void unbind() {
            // Bound views are left in place.
        }
    }
