package com.quareNo.tapgaplay.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.quareNo.tapgaplay.R;

import app.ui.SplashStartTask;

/**
 * Launcher screen: shows the app name briefly, then SplashStartTask moves on to Mainactivity.
 */
public class SplashActivity extends AppCompatActivity {
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        context = this;
        new Handler().postDelayed(new SplashStartTask(this), 2000);
    }
}
