/*
 * Shows a searchable list of installed, launchable user apps for the user to pick from, with a
 * banner ad area above it. onCreate sets up ads and the search box, shows a progress dialog that
 * cannot be cancelled, and then starts LoadAppsTask. That task reads the saved apps from the
 * database and the installed apps from PackageManager off the main thread, and flags the installed
 * ones that are already saved. Back on the main thread it sorts the list, builds the adapter and
 * dismisses the dialog. The search watcher copies matches from allApps into adapter.items, so
 * filtering only works once LoadAppsTask has set adapter.
 */
package com.quareNo.tapgaplay.Activity;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.list.SelectAppAdapter;
import app.ui.AddAppBannerTask;
import app.ui.AddAppCallback;
import app.ui.AppNameComparator;
import app.ui.ClearFocusEditorListener;
import app.ui.ShowKeyboardClickListener;

import com.quareNo.tapgaplay.AppController;
import com.quareNo.tapgaplay.R;
import com.quareNo.tapgaplay.advancemodel.AdvanceGameAppModel;

import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Add Apps Activity
 */
public class AddAppActivity extends AppCompatActivity {

    public FrameLayout adContainer;
    public com.google.android.gms.ads.AdView bannerAd;
    public EditText searchInput;
    public RelativeLayout searchLayout;
    public View adsView;
    /**
     * Static and replaced on each onCreate; LoadAppsTask.onPostExecute dismisses whichever dialog
     * the field holds when it runs.
     */
    public static Dialog progressDialog;
    public SelectAppAdapter adapter;
    /**
     * Replaced in doInBackground with the database rows; used only to mark entries of allApps as
     * already saved.
     */
    public List<AdvanceGameAppModel> savedApps = new ArrayList<>();
    /**
     * The full, unfiltered list. The search always reads from here and writes its result to
     * adapter.items, so typing never shrinks this list and deleting characters brings entries
     * back.
     */
    public List<AdvanceGameAppModel> allApps = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay2);
        adsView = findViewById(R.id.viewADS);

        // Completion of SDK initialization is reported to AddAppCallback with this activity.
        MobileAds.initialize(this, new AddAppCallback(AddAppActivity.this));

        // The test device list is applied as the global request configuration before the banner
        // task below is posted.
        java.util.ArrayList<String> testDeviceIds = new java.util.ArrayList<String>();
        List<String> testDevices = java.util.Arrays.asList(new String[]{"ABCDEF012345"});
        testDeviceIds.clear();
        if (testDevices != null) {
            testDeviceIds.addAll(testDevices);
        }
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

        adContainer = this.findViewById(R.id.ad_view_container);
        // post queues the banner setup on the view's message queue, so it runs after onCreate
        // returns rather than inside it.
        adContainer.post(new AddAppBannerTask(AddAppActivity.this));

        recyclerView = findViewById(R.id.rcvAllApps);

        Toolbar toolbar1 = findViewById(R.id.layoutActionBar);

        searchInput = findViewById(R.id.txtSearch);
        emptyView = findViewById(R.id.txtEmpty);
        searchLayout = findViewById(R.id.layoutSearch);

        getSharedPreferences("PREFS", MODE_PRIVATE);

        searchLayout.setOnClickListener(new ShowKeyboardClickListener(AddAppActivity.this));

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Restored text arrives before LoadAppsTask has built the adapter, which
                // applies the filter once it exists.
                if (adapter == null) return;
                // Matches on the appName field, which LoadAppsTask fills with the app label. The match
                // is a case-insensitive substring test, so an empty filter matches every app.
                String filter = s.toString();
                ArrayList<AdvanceGameAppModel> filteredApps = new ArrayList<>();
                for (AdvanceGameAppModel app : allApps) {
                    if (app.appName
                            .toLowerCase()
                            .contains(filter.toLowerCase()))
                        filteredApps.add(app);
                }
                // The empty message shows only when a non-empty filter matches nothing. For
                // example, "zz" with no matching label shows it, while an empty filter on an empty
                // list keeps it hidden.
                if (filteredApps.size() == 0 && filter.length() > 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                // Swapping in a new list leaves allApps intact for the next keystroke;
                // notifyDataSetChanged redraws every row.
                adapter.items = filteredApps;
                //calls the recyclerview to update
                adapter.notifyDataSetChanged();
            }
        });

        searchInput.setSingleLine();
        searchInput.setOnEditorActionListener(new ClearFocusEditorListener(AddAppActivity.this));

        final LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog, null);

        // The transparent window background leaves only the inflated dialog layout visible.
        // Because the dialog cannot be cancelled, it stays up until LoadAppsTask dismisses it.
        progressDialog = new Dialog(this);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(view);
        progressDialog.show();

        new LoadAppsTask().execute();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The result is CANCELED on both paths. A first back press with search text only clears the
     * search and hides the keyboard. Only a back press with an empty search reaches
     * super.onBackPressed().
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        if (searchInput.getText().toString().length() > 0) {
            searchInput.setText("");
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), 0);
            // setFocusable(false) drops focus, and setFocusableInTouchMode(true) makes the field
            // focusable again, so a later tap still opens it for typing.
            searchInput.setFocusable(false);
            searchInput.setFocusableInTouchMode(true);
            searchInput.clearFocus();
            searchInput.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager)
                    this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    searchInput.getApplicationWindowToken(), 0);
            return;
        }
        super.onBackPressed();
    }

    /**
     * The database and package scan run in doInBackground, and all view work waits for
     * onPostExecute on the main thread.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        public List<AdvanceGameAppModel> foundApps = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... unused) {
            savedApps = AppController.instance.database.advanceGameDao().loadAll();
            ArrayList<AdvanceGameAppModel> installedApps = new ArrayList<>();
            PackageManager pm = getPackageManager();
            List<ApplicationInfo> packList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            for (int i = 0; i < packList.size(); i++) {
                ApplicationInfo packInfo = packList.get(i);
                if (pm.getLaunchIntentForPackage(packInfo.packageName) != null) {
                    // Only launchable user apps, excluding this app
                    if ((packInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0
                            && (packInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                            && !packInfo.packageName.equalsIgnoreCase(getPackageName())) {
                        AdvanceGameAppModel entry = new AdvanceGameAppModel();
                        // The id is the clock plus the list index. At 1000 ms, indices 3 and 7
                        // give 1003 and 1007, so ids normally rise with i within one pass.
                        entry.id = System.currentTimeMillis() + i;
                        entry.appName = pm.getApplicationLabel(packInfo).toString();
                        entry.appPackage = packInfo.packageName;
                        installedApps.add(entry);
                    }
                }
            }
            foundApps = installedApps;
            if (savedApps != null && savedApps.size() > 0) {
                // Mark installed apps that are already saved
                for (int i = 0; i < savedApps.size(); i++) {
                    AdvanceGameAppModel savedApp = savedApps.get(i);
                    // Matching ignores case on package names. A saved app that is no longer
                    // installed matches nothing and is not shown. The work grows as saved count
                    // times installed count.
                    for (int j = 0; j < foundApps.size(); j++) {
                        AdvanceGameAppModel foundApp = foundApps.get(j);
                        if (savedApp.appPackage.equalsIgnoreCase(foundApp.appPackage)) {
                            // Both flags are set together, so an already-saved app appears
                            // pre-selected and also marked as added.
                            foundApp.isSelected = true;
                            foundApp.isGameAlreadyAdded = true;
                        }
                    }
                }
                allApps = foundApps;
            } else
                allApps = foundApps;
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            AddAppActivity.this.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(AddAppActivity.this, RecyclerView.VERTICAL, false));
            // Sorting happens in place on allApps before the adapter gets it. Since the filter
            // walks allApps in order, filtered results keep AppNameComparator's order too.
            java.util.Collections.sort(allApps, AppNameComparator.INSTANCE);
            AddAppActivity.this.adapter = new SelectAppAdapter(AddAppActivity.this, allApps);
            AddAppActivity.this.recyclerView.setAdapter(adapter);
            // Setting the same text again fires afterTextChanged now that adapter exists, so any
            // text typed or restored during loading filters the new list.
            searchInput.setText(searchInput.getText().toString());
            progressDialog.dismiss();
        }
    }
}
