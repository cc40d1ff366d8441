package com.quareNo.tapgaplay.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.a_2;

import com.airbnb.lottie.LottieAnimationView;
import com.quareNo.tapgaplay.R;

public class BoostActivity_ViewBinding implements Unbinder {
    public BoostActivity_ViewBinding(BoostActivity target, View source) {
        target.animationView = a_2.a(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.textView = a_2.a(source, R.id.txtInfo, "field 'textView'", TextView.class);
    }
}
