/*
 * Tests the main screen: its memory gauge, which installed apps it imports into its database and
 * lists, and the new-app badge. It also covers the boost button and the tap on a game, both of
 * which go through BoostActivity, as well as the exit dialog and the DAO itself. Each test starts
 * from Phone.boot, installs fake apps with Phone and launches the screen with Phone.startMain. It
 * then reads results from views, toasts, started intents or the database, reading the database on
 * Phone's background thread.
 */
package com.quareNo.tapgaplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteConstraintException;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quareNo.tapgaplay.Activity.BoostActivity;
import com.quareNo.tapgaplay.Activity.Mainactivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import com.quareNo.tapgaplay.advancemodel.AdvanceGameAppModel;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        Phone.boot();
    }

    @Test
    public void ramGaugeShowsTheShareInUseAndToastsWhenFull() {
        Mainactivity main = Phone.startMain();
        assertEquals("63%", main.ramText.getText().toString());

        // No free memory out of 4 GB puts the gauge at 100%, which is also when the full toast
        // appears.
        Phone.setMemory(0, 4 * Phone.GB);
        main.updateRamInfo();
        assertEquals("100%", main.ramText.getText().toString());
        assertEquals("Phone already boosted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstLaunchImportsOnlyTheLaunchableUserGames() {
        Phone.installGame("com.game.alpha", "Alpha Racing Deluxe");
        Phone.installGame("com.game.gamma", "Gamma Storm");
        Phone.install("com.tool.notes", "Notes", 0, ApplicationInfo.CATEGORY_PRODUCTIVITY, true);
        Phone.install("com.system.game", "System Game", ApplicationInfo.FLAG_SYSTEM, ApplicationInfo.CATEGORY_GAME, true);
        Phone.install("com.updated.game", "Updated Game", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, ApplicationInfo.CATEGORY_GAME, true);
        Phone.install("com.hidden.game", "Hidden Game", 0, ApplicationInfo.CATEGORY_GAME, false);
        // The app under test is marked a game too, yet must not be imported.
        shadowOf(Phone.context().getPackageManager()).getInternalMutablePackageInfo(Phone.context().getPackageName())
                .applicationInfo.category = ApplicationInfo.CATEGORY_GAME;

        Mainactivity main = Phone.startMain();

        // Of the six installed apps only the two launchable games without system flags are saved;
        // the notes app, the system game, the updated system game, the unlaunchable game and the
        // app itself are left out.
        assertEquals("[com.game.alpha, com.game.gamma]", Phone.savedPackages().toString());
        assertEquals(2, main.appList.getAdapter().getItemCount());
        List<String> shown = Phone.texts(main.appList);
        // The long label is cut to its first ten characters plus "..", while the eleven-character
        // "Gamma Storm" shows whole.
        assertTrue(shown.toString(), shown.contains("Alpha Raci.."));
        assertTrue(shown.toString(), shown.contains("Gamma Storm"));
    }

    @Test
    public void newBadgeShowsWhileTheFlagIsYes() {
        Phone.installGame("com.game.alpha", "Alpha");
        Phone.installGame("com.game.beta", "Beta");
        // The badge flags are read from the "PREFS" preferences, keyed by app label.
        Phone.context().getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putString("Beta", "no").apply();

        Mainactivity main = Phone.startMain();

        // Alpha has no stored flag at all and still shows the badge.
        assertEquals(View.VISIBLE, badgeOf(main, "Alpha"));
        assertEquals(View.GONE, badgeOf(main, "Beta"));
    }

    @Test
    public void laterLaunchLoadsTheSavedListAndDeletesEveryEntryWithTheLabel() {
        Phone.installGame("com.game.alpha", "Alpha");
        Phone.installGame("com.game.beta", "Beta");
        // The first launch imports both games; the saved copy then adds a third row with the label
        // Alpha but another package.
        Phone.startMain();
        AdvanceGameAppModel copy = new AdvanceGameAppModel();
        copy.id = 7;
        copy.appPackage = "com.game.alpha.copy";
        copy.appName = "Alpha";
        Phone.save(copy);

        Mainactivity main = Phone.startMain();
        // The second launch shows all three saved rows.
        assertEquals(3, main.appList.getAdapter().getItemCount());
        // loadApps removes every saved row whose label is Alpha, here both com.game.alpha and its
        // copy, and reloads the list.
        main.loadApps("Alpha");
        Phone.settle();

        assertEquals("[com.game.beta]", Phone.savedPackages().toString());
        assertEquals(1, main.appList.getAdapter().getItemCount());
    }

    @Test
    public void changedAppCountRebuildsTheList() {
        Phone.installGame("com.game.alpha", "Alpha");
        Phone.startMain();
        // A game installed between launches is picked up by the second launch.
        Phone.installGame("com.game.beta", "Beta");

        Mainactivity main = Phone.startMain();

        assertEquals("[com.game.alpha, com.game.beta]", Phone.savedPackages().toString());
        assertEquals(2, main.appList.getAdapter().getItemCount());
    }

    @Test
    public void boostButtonKillsRecentGamesAndRefreshesTheGauge() throws Exception {
        Phone.installGame("com.game.alpha", "Alpha");
        // Usage stats that cover now mark the game as recently used, making it the package the
        // boost kills.
        Phone.useRecently("com.game.alpha");
        Mainactivity main = Phone.startMain();

        main.boostButton.performClick();
        // The boost screen is opened for a result, which the main screen later uses to refresh the
        // gauge.
        Intent boost = shadowOf(main).getNextStartedActivityForResult().intent;
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class, boost).setup().get();
        assertEquals("Your device is being Boosted..", activity.txtInfo.getText().toString());
        // Five seconds of looper time let the boost run and the screen finish.
        Phone.wait(5000);

        assertEquals("com.game.alpha", Phone.killedPackage());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // With 3 GB of 4 GB free, 1 GB or 25 % is in use when the result arrives.
        Phone.setMemory(3 * Phone.GB, 4 * Phone.GB);
        shadowOf(main).receiveResult(boost, Activity.RESULT_OK, null);
        assertEquals("25%", main.ramText.getText().toString());
    }

    @Test
    public void boostWithoutTheUsageStatsServiceStillFinishes() {
        ((ShadowContextImpl) Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext()))
                .removeSystemService(Context.USAGE_STATS_SERVICE);
        // The boost screen is started directly with the flag that asks it to set a result.
        Intent boost = new Intent(Phone.context(), BoostActivity.class).putExtra("BOOST_AND_SET_RESULT", true);
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class, boost).setup().get();
        Phone.wait(5000);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void tappingAGameBoostsThenLaunchesItAndPausesAutoBoost() {
        Phone.installGame("com.game.alpha", "Alpha");
        Mainactivity main = Phone.startMain();
        // The flag is turned on after launch so the tap can be seen pausing it.
        Phone.prefs().edit().putBoolean("IS_AUTO_BOOST", true).apply();

        main.appList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgIcon).performClick();
        Intent boost = shadowOf(main).getNextStartedActivity();
        assertEquals("com.game.alpha", boost.getStringExtra("BOOST_AND_LAUNCH_PACKAGE"));
        // Robolectric plays the whole animation while the new screen settles.
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class, boost).setup().get();

        // The game is launched by an intent aimed at its package.
        assertEquals("com.game.alpha", shadowOf(activity).getNextStartedActivity().getPackage());
        assertFalse(Phone.prefs().getBoolean("IS_AUTO_BOOST", true));
        // The pause ends within two seconds of looper time, after which the flag is back on.
        Phone.wait(2000);
        assertTrue(Phone.prefs().getBoolean("IS_AUTO_BOOST", false));
    }

    @Test
    public void tappingAGameThatIsGoneToastsNotInstalled() {
        Intent boost = new Intent(Phone.context(), BoostActivity.class)
                .putExtra("BOOST_AND_LAUNCH_PACKAGE", "com.game.gone").putExtra("name", "Gone");
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class, boost).setup().get();
        // After 3.5 seconds the missing package has produced a toast and no launch.
        Phone.wait(3500);

        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeExiting() {
        Mainactivity main = Phone.startMain();
        // Back only shows a dialog; the screen finishes once its positive button is clicked.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(main.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.settle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void daoStoresEveryColumnAndRejectsADuplicateId() {
        AdvanceGameAppModel entry = new AdvanceGameAppModel();
        entry.id = 5;
        entry.appPackage = "com.game.alpha";
        entry.appName = "Alpha";
        entry.isSelected = true;
        entry.isGameAlreadyAdded = true;
        Phone.save(entry);
        try {
            Phone.save(entry);
            fail("a second row with the same id was stored");
        } catch (AssertionError expected) {
            // The duplicate insert fails inside the DAO call; Phone.background gets it as an
            // ExecutionException and wraps that in an AssertionError, hence the two getCause
            // steps.
            assertTrue(expected.getCause().getCause() instanceof SQLiteConstraintException);
        }

        // Rows are loaded on Phone's background thread, like every other database access in these
        // tests.
        List<AdvanceGameAppModel> saved = Phone.background(new Callable<List<AdvanceGameAppModel>>() {
            @Override
            public List<AdvanceGameAppModel> call() {
                return Phone.dao().loadAll();
            }
        });
        assertEquals(1, saved.size());
        AdvanceGameAppModel row = saved.get(0);
        assertEquals(5, row.id);
        assertEquals("com.game.alpha", row.appPackage);
        assertEquals("Alpha", row.appName);
        assertTrue(row.isSelected && row.isGameAlreadyAdded);
    }

    /**
     * Returns the visibility of the new badge in the list row whose name matches, searching only
     * the rows currently laid out; no match fails the test.
     */
    private static int badgeOf(Mainactivity main, String name) {
        for (int i = 0; i < main.appList.getChildCount(); i++) {
            View item = main.appList.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.txtName)).getText().toString())) {
                return item.findViewById(R.id.imgNew).getVisibility();
            }
        }
        throw new AssertionError("no item " + name);
    }
}
