/*
 * Butter Knife binding that looks up BoostActivity's animation view and info text by id and
 * assigns them to its fields. Utils.findRequiredViewAsType throws if either view is missing or has
 * the wrong type.
 */
package com.quareNo.tapgaplay.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quareNo.tapgaplay.R;

public class BoostActivity_ViewBinding implements Unbinder {
    public BoostActivity_ViewBinding(BoostActivity target, View source) {
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
