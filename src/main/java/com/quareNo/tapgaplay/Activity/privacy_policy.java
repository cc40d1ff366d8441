/*
 * Shows the privacy policy page bundled in the app's assets in a WebView, with a back control, a
 * home item that acts as back, and a banner ad set up like the other screens.
 */
package com.quareNo.tapgaplay.Activity;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quareNo.tapgaplay.R;

import app.ui.PrivacyPolicyBannerTask;
import app.ui.PrivacyPolicyCallback;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class privacy_policy extends AppCompatActivity {
        public LinearLayout backLayout;
        public FrameLayout adViewContainer;
        public com.google.android.gms.ads.AdView adView;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_privacy_policy);
            this.backLayout = findViewById(R.id.back);
            // The back row uses the default back handling, since this class does not override
            // onBackPressed.
            this.backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    privacy_policy.this.onBackPressed();
                }
            });
            WebView webView = findViewById(R.id.privacypolicyweb);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("file:///android_asset/html/privacypolicy.html");
            MobileAds.initialize(this, new PrivacyPolicyCallback(this));
            List asList = Arrays.asList("ABCDEF012345");
            ArrayList arrayList = new ArrayList();
            arrayList.clear();
            if (asList != null) {
                arrayList.addAll(asList);
            }
            // Ad request configuration carrying the test device list.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(arrayList).build());
            this.adViewContainer = findViewById(R.id.ad_view_container);
            // Queued on the container, so the banner task runs after onCreate returns, once the
            // request configuration is set.
            this.adViewContainer.post(new PrivacyPolicyBannerTask(this));
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() != android.R.id.home) {
                return super.onOptionsItemSelected(item);
            }
            onBackPressed();
            return true;
        }

        /**
         * Adds nothing to the default resume behaviour.
         */
        @Override
        public void onResume() {
            super.onResume();
        }
    }
