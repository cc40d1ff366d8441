package com.quareNo.tapgaplay.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.quareNo.tapgaplay.R;

/**
 * Assigns Mainactivity.moreButton from the endToStart view; the id must match that field's
 * binding.
 */
public class Mainactivity_ViewBinding implements Unbinder {
        public Mainactivity_ViewBinding(Mainactivity mainactivity, View view) {
            mainactivity.moreButton = Utils.findRequiredViewAsType(view, R.id.endToStart, "field 'moreButton'", ImageView.class);
        }

        @Override
        public void unbind() {
            // Bound views are left in place.
        }
    }
