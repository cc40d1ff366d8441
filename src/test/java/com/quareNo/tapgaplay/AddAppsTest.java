/*
 * Robolectric tests for the add-apps screen that Mainactivity's add button opens. setUp boots
 * Phone, installs one saved game, two user tools, and three apps the list must leave out. It then
 * replays the intent Mainactivity started for a result into a new AddAppActivity. The tests check
 * which rows are listed and their order, case-insensitive search with its empty view, a search
 * restored across recreate, saving and removing with the toggles, and back handling.
 */
package com.quareNo.tapgaplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quareNo.tapgaplay.Activity.AddAppActivity;
import com.quareNo.tapgaplay.Activity.Mainactivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddAppsTest {
    private Mainactivity main;
    private ActivityController<AddAppActivity> controller;
    private AddAppActivity addApps;

    @Before
    public void setUp() {
        Phone.boot();
        // As the expectations show, this game starts saved: it appears as REMOVE with its toggle
        // checked, and savedPackages lists it before any tap.
        Phone.installGame("com.game.beta", "Beta Racer");
        Phone.install("com.tool.gamma", "Gamma Racer", 0, ApplicationInfo.CATEGORY_PRODUCTIVITY, true);
        Phone.install("com.tool.alpha", "Alpha Notes", 0, ApplicationInfo.CATEGORY_PRODUCTIVITY, true);
        // The system app, the updated system app, and Hidden Tool (installed with false as its
        // last argument) are all left out, so three rows remain.
        Phone.install("com.system.tool", "System Tool", ApplicationInfo.FLAG_SYSTEM, ApplicationInfo.CATEGORY_PRODUCTIVITY, true);
        Phone.install("com.updated.tool", "Updated Tool", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, ApplicationInfo.CATEGORY_PRODUCTIVITY, true);
        Phone.install("com.hidden.tool", "Hidden Tool", 0, ApplicationInfo.CATEGORY_PRODUCTIVITY, false);
        main = Phone.startMain();

        main.addButton.performClick();
        Phone.settle();
        // The add button starts AddAppActivity for a result, so the intent is taken from the
        // for-result queue and fed to a separate controller.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        controller = Robolectric.buildActivity(AddAppActivity.class, open).setup();
        addApps = controller.get();
        // The 100 ms wait gives the app list time to load before any assertion reads it.
        Phone.wait(100);
    }

    @Test
    public void listsLaunchableUserAppsByNameWithSavedOnesMarked() {
        assertFalse(AddAppActivity.progressDialog.isShowing());
        // Rows sort by name (Alpha, Beta, Gamma). Each name is followed by its toggle text: ADD
        // for unsaved apps and REMOVE for saved ones.
        assertEquals("[Alpha Notes, ADD, Beta Racer, REMOVE, Gamma Racer, ADD]", Phone.texts(addApps.recyclerView).toString());
        assertTrue(((ToggleButton) row("Beta Racer").findViewById(R.id.checked)).isChecked());
    }

    @Test
    public void searchFiltersByNameAndShowsEmptyOnlyForAMissedSearch() {
        // "RACER" matches Beta Racer and Gamma Racer, so matching ignores case. Two rows remain,
        // so the empty view stays hidden.
        addApps.searchInput.setText("RACER");
        assertEquals(2, addApps.adapter.getItemCount());
        assertEquals(View.GONE, addApps.emptyView.getVisibility());

        // The empty view appears only when a non-empty search matches nothing.
        addApps.searchInput.setText("zzz");
        assertEquals(0, addApps.adapter.getItemCount());
        assertEquals(View.VISIBLE, addApps.emptyView.getVisibility());

        // Clearing the text brings back all three rows.
        addApps.searchInput.setText("");
        assertEquals(3, addApps.adapter.getItemCount());
        assertEquals(View.GONE, addApps.emptyView.getVisibility());
    }

    @Test
    public void aSearchRestoredBeforeTheListLoadsFiltersItOnceLoaded() {
        addApps.searchInput.setText("alpha");
        // Recreate runs before the new list has loaded, so the restored "alpha" must be applied
        // once loading finishes; only Alpha Notes remains.
        addApps = controller.recreate().get();
        Phone.wait(100);

        assertEquals("alpha", addApps.searchInput.getText().toString());
        assertEquals(1, addApps.adapter.getItemCount());
    }

    @Test
    public void checkingSavesTheAppAndUncheckingRemovesIt() {
        // Saving two more apps gives three saved packages in sorted order, and the main screen's
        // list grows to three.
        tap("Alpha Notes");
        tap("Gamma Racer");

        assertEquals("[com.game.beta, com.tool.alpha, com.tool.gamma]", Phone.savedPackages().toString());
        // Saving also writes "yes" under the app's display name in the PREFS preferences.
        assertEquals("yes", Phone.context().getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("Alpha Notes", null));
        assertEquals(3, main.appList.getAdapter().getItemCount());

        // A second tap on the same toggle removes that app, from both the saved packages and the
        // main list.
        tap("Alpha Notes");

        assertEquals("[com.game.beta, com.tool.gamma]", Phone.savedPackages().toString());
        assertEquals(2, main.appList.getAdapter().getItemCount());
    }

    @Test
    public void backClearsTheSearchFirstThenLeaves() {
        addApps.searchInput.setText("alpha");
        // The first back press only clears the search. The second finishes the screen with
        // RESULT_CANCELED.
        addApps.onBackPressed();
        assertEquals("", addApps.searchInput.getText().toString());
        assertFalse(addApps.isFinishing());

        addApps.onBackPressed();
        assertTrue(addApps.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(addApps).getResultCode());
    }

    /** A finger tap on the app's toggle. */
    private void tap(String name) {
        ToggleButton toggle = row(name).findViewById(R.id.checked);
        // The pressed state brackets the click, so isPressed reads true while the click runs.
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
        // The 500 ms wait lets the save or delete finish before the caller checks the result.
        Phone.wait(500);
    }

    /**
     * Only the row views currently attached are searched. The names gathered so far go into the
     * failure message.
     */
    private View row(String name) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < addApps.recyclerView.getChildCount(); i++) {
            View item = addApps.recyclerView.getChildAt(i);
            names.add(((TextView) item.findViewById(R.id.txtName)).getText().toString());
            // names.get(i) is the name just added, because exactly one name is added per child.
            if (name.equals(names.get(i))) {
                return item;
            }
        }
        throw new AssertionError(name + " not in " + names);
    }
}
