/*
 * Robolectric tests of MainActivity and its drawer. Each item opens its fragment or activity, back
 * returns to the plan list, and restart progress clears data only on OK. Settings preferences act
 * on tap, an app language change reaches every screen after the restart, the rating dialog
 * branches on stars, and the update check compares store versions. nav drives the drawer, and
 * settings opens the SettingsFragment through it. click and pick tap preference rows through the
 * list adapter, so a test calls settings before click or pick.
 */
package com.quaravio.kickboxingworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.SwitchPreference;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.ReminderFragment;
import app.fragment.SettingsFragment;
import app.kickboxing.data.AppDatabase;
import app.kickboxing.data.PlanRepository;
import app.ui.widgets.FeedbackDialog;
import app.ui.widgets.RatingDialog;

import com.quaravio.kickboxingworkout.activity.DietActivity;
import com.quaravio.kickboxingworkout.activity.ExerciseDetailActivity;
import com.quaravio.kickboxingworkout.activity.FinishedActivity;
import com.quaravio.kickboxingworkout.activity.HistoryActivity;
import com.quaravio.kickboxingworkout.activity.MealDetailActivity;
import com.quaravio.kickboxingworkout.activity.PreviewActivity;
import com.quaravio.kickboxingworkout.activity.PrivacyPolicyActivity;
import com.quaravio.kickboxingworkout.activity.ReportActivity;
import com.quaravio.kickboxingworkout.activity.SelectExerciseActivity;
import com.quaravio.kickboxingworkout.activity.ShoppingListActivity;
import com.quaravio.kickboxingworkout.activity.SplashActivity;
import com.quaravio.kickboxingworkout.activity.WeekActivity;
import com.quaravio.kickboxingworkout.fragment.PlanFragment;
import com.quaravio.kickboxingworkout.model.HistoryWorkoutObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Drawer, back, restart progress, settings, language, rating, update check. */
public class MainScreenTest extends AppTestBase {

    /**
     * Starts MainActivity directly, skipping the splash screen.
     */
    static MainActivity main() {
        return start(MainActivity.class, null);
    }

    /** Opens the drawer, picks the item, lets the drawer settle; asserts it closed. */
    static void nav(MainActivity main, int id) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened without animation so that the close caused by the selection is what the final
        // assert checks.
        drawer.openDrawer(GravityCompat.START, false);
        main.onNavigationItemSelected(new RoboMenuItem(id));
        // Two seconds of main-looper time let the closing slide run out before the drawer state is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drawer.computeScroll();                                   // the frame that ends the slide
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    static Fragment shown(MainActivity main) {
        // The fragment currently in the content container, as held by the support FragmentManager.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_main_layout);
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static SettingsFragment settings(MainActivity main) {
        nav(main, R.id.nav_setting);
        // SettingsFragment is looked up by tag in the platform FragmentManager, not the support
        // one that holds the other drawer fragments.
        return (SettingsFragment) main.getFragmentManager().findFragmentByTag("SETTING_FRAGMENT");
    }

    /** Taps the preference's row in the settings list. */
    static void click(SettingsFragment f, String key) {
        // Rows are matched to the preference by identity, so a category row never matches. The
        // click passes the adapter's item id, and the idle lets the preference's handler finish.
        ListView list = f.getView().findViewById(android.R.id.list);
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) == f.findPreference(key)) list.performItemClick(null, i, a.getItemId(i));
        }
        idle();
    }

    /** Taps the list preference, then the entry at index in its dialog. */
    static void pick(SettingsFragment f, String key, int index) {
        // The index counts from 0 in the list preference's dialog, found as the latest alert
        // dialog.
        click(f, key);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle();
    }

    @Test
    public void drawerItemsOpenTheirPartsAndBackReturnsToPlans() {
        // Each drawer item is tried in turn; nav checks after every one that the drawer closed.
        MainActivity main = main();
        nav(main, R.id.nav_reminder);
        assertTrue(shown(main) instanceof ReminderFragment);
        assertEquals("Reminder", main.getTitle().toString());
        nav(main, R.id.nav_workout);
        assertTrue(shown(main) instanceof PlanFragment);

        settings(main);
        main.onBackPressed();
        idle();
        // the plan list is drawn over the settings list that stays in the container
        ViewGroup content = main.findViewById(R.id.content_main_layout);
        // The last child is drawn on top. An alpha of 255 means the plan list's background is
        // fully opaque over the settings list below it.
        View top = content.getChildAt(content.getChildCount() - 1);
        assertTrue(shown(main) instanceof PlanFragment);
        assertEquals(shown(main).getView(), top);
        assertEquals(255, ((ColorDrawable) top.getBackground()).getAlpha());
        // Back from settings returns to the plans instead of leaving the app.
        assertFalse(main.isFinishing());

        nav(main, R.id.nav_history);
        // Items for other screens only start an activity; next reads the started intent without
        // launching it.
        assertEquals(HistoryActivity.class.getName(), next(main).getComponent().getClassName());
        nav(main, R.id.nav_report);
        assertEquals(ReportActivity.class.getName(), next(main).getComponent().getClassName());
        nav(main, R.id.nav_diet);
        assertEquals(DietActivity.class.getName(), next(main).getComponent().getClassName());
        nav(main, R.id.nav_share);
        // Share goes through a chooser wrapping an ACTION_SEND whose text ends with the app's
        // package id.
        Intent share = next(main);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + main.getPackageName()));
        nav(main, R.id.nav_rate);
        // Rate adds the RatingDialog under the tag rate, and restart progress shows a confirm
        // dialog.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("rate") instanceof RatingDialog);
        nav(main, R.id.nav_restart_progress);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void restartProgressClearsPlansAndWorkoutsOnOkOnly() {
        MainActivity main = main();
        // Progress 5 on plans 0 to 9 and one workout record are seeded, so both clears can be
        // seen.
        for (int i = 0; i < 10; i++) prefs().setPlanProgress(i, 5);
        AppDatabase.getInstance(main, "data.db").insertWorkout(1000L, 50, new HistoryWorkoutObject());

        nav(main, R.id.nav_restart_progress);
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button keeps plan 9's progress and the one record and starts nothing.
        idle();
        assertEquals(5, prefs().getPlanProgress(9));
        assertEquals(1, AppDatabase.getInstance(main, "data.db").getWorkoutRecords().size());
        assertNull(next(main));

        nav(main, R.id.nav_restart_progress);
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button zeroes all ten plans, empties the records and restarts at
        // SplashActivity. Masking the flags checks that NEW_TASK and CLEAR_TASK are both set,
        // whatever other flags the intent has.
        idle();
        for (int i = 0; i < 10; i++) assertEquals(0, prefs().getPlanProgress(i));
        assertTrue(AppDatabase.getInstance(main, "data.db").getWorkoutRecords().isEmpty());
        Intent restart = next(main);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Through the restart, plan row 1 reads 30 days left, since progress 0 leaves all 30 days
        // of its plan.
        MainActivity again = follow(start(SplashActivity.class, restart), MainActivity.class);
        RecyclerView list = again.findViewById(R.id.rc_plan);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("30 days left", ((TextView) list.getChildAt(1).findViewById(R.id.txt_plan_progress))
                .getText().toString());
    }

    @Test
    public void settingsListEveryPreferenceAndRestTimeChangesRestSeconds() {
        MainActivity main = main();
        SettingsFragment f = settings(main);
        assertEquals("Settings", main.getTitle().toString());
        // two categories and eleven preferences
        assertEquals(13, ((ListView) f.getView().findViewById(android.R.id.list)).getAdapter().getCount());
        assertEquals("English", f.findPreference("VOICE_LANGUAGE").getSummary());
        // With no language chosen, the app language summary reads Device language.
        assertEquals("Device language", f.findPreference("APP_LANGUAGE").getSummary());
        assertEquals("Version App: 1.5", f.findPreference("VERSION_APP").getTitle());
        assertEquals("20 seconds", f.findPreference("REST").getSummary());
        // REST shows 20 seconds while getRestSeconds returns 21. After picking entry 3, 30
        // seconds, it returns 31. The seconds returned are one more than the value shown.
        assertEquals(21, prefs().getRestSeconds());
        pick(f, "REST", 3);
        assertEquals("30 seconds", f.findPreference("REST").getSummary());
        assertEquals(31, prefs().getRestSeconds());
    }

    @Test
    public void voiceLanguageSpeaksTheTestPhrase() {
        MainActivity main = main();
        SettingsFragment f = settings(main);
        // Entry 2 of the voice language list is German.
        pick(f, "VOICE_LANGUAGE", 2);
        assertEquals("German", f.findPreference("VOICE_LANGUAGE").getSummary());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The init listener is called by hand with SUCCESS before the spoken phrase and the German
        // locale are checked.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);   // the engine is ready
        assertEquals("This is test voice!", shadowOf(tts).getLastSpokenText());
        assertEquals("de", shadowOf(tts).getCurrentLanguage().getLanguage());
    }

    @Test
    public void settingsLinksOpenTheirScreens() throws Exception {
        MainActivity main = main();
        SettingsFragment f = settings(main);
        // Each link preference is tapped and its result read: the rating dialog, a chooser around
        // a mailto SENDTO for feedback, a chooser around ACTION_SEND for share, then the privacy
        // policy screen.
        click(f, "RATE");
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("rate") instanceof RatingDialog);
        click(f, "FEEDBACK");
        Intent mail = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        click(f, "SHARE");
        assertEquals(Intent.ACTION_SEND,
                ((Intent) next(main).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        click(f, "PRIVACY_POLICY");
        PrivacyPolicyActivity policy = follow(main, PrivacyPolicyActivity.class);
        assertEquals("file:///android_asset/private_policy.html", shadowOf(policy.webView).getLastLoadedUrl());
        // The page is loaded from the app's assets, and a first byte above 0 shows the asset
        // exists and is not empty.
        assertTrue(policy.getAssets().open("private_policy.html").read() > 0);
        // no TTS settings or Google voice installer here: both only log
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws for an intent that no activity resolves.
        // These taps pass only because the failure is handled, and next stays null.
        click(f, "TTS_ENGINE");
        click(f, "TTS_INSTALL_VOICE");
        assertNull(next(main));
    }

    @Test
    public void googleFitSwitchAsksConsentAndItsResultSetsTheSwitch() {
        MainActivity main = main();
        SettingsFragment f = settings(main);
        SwitchPreference fit = (SwitchPreference) f.findPreference("SYNC_GOOGLE_FIT");
        click(f, "SYNC_GOOGLE_FIT");
        // The switch starts a consent request under code 888 and stores nothing until it returns.
        ShadowActivity.IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(888, consent.requestCode);
        assertFalse(prefs().isSyncGoogleFit());
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        // A canceled result leaves the switch unchecked and the setting off.
        assertFalse(fit.isChecked());
        assertFalse(prefs().isSyncGoogleFit());

        c.q.y.signedIn = null;
        c.q.y.granted.clear();
        click(f, "SYNC_GOOGLE_FIT");
        consent = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null);
        // An OK result checks the switch, stores the setting and shows the success toast.
        assertTrue(fit.isChecked());
        assertTrue(prefs().isSyncGoogleFit());
        assertEquals("Connected to Google Fit successfully!", ShadowToast.getTextOfLatestToast());
    }

    static String language(Activity a) {
        // The language code of the first locale in the activity's resource configuration.
        return a.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    @Config(qualifiers = "fr")                                    // a device in French
    public void appLanguageRestartsAppAndEveryScreenTakesIt() {
        MainActivity main = main();
        SettingsFragment f = settings(main);
        // The device is French, so the app starts in fr until a language is chosen.
        assertEquals("fr", language(main));
        // Entry 1 is English. Choosing it restarts at SplashActivity with CLEAR_TASK, and the
        // MainActivity reached through the restart uses en.
        pick(f, "APP_LANGUAGE", 1);
        assertEquals("English", f.findPreference("APP_LANGUAGE").getSummary());
        Intent restart = next(main);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("en", language(follow(start(SplashActivity.class, restart), MainActivity.class)));

        PlanRepository repository = KickBoxingApplication.get(main).repository;
        // Extras enough for any screen below: plan category 1, day 1 and the first exercise. Each
        // screen gets its own copy of them with its class set, and each must come up in English.
        Intent extras = new Intent()
                .putExtra("PLAN", repository.loadCategories().get(1))
                .putExtra("DAY", 1)
                .putExtra("ExerciseObject", repository.loadExercises().get(0));
        Class<?>[] screens = {ReportActivity.class, DietActivity.class, HistoryActivity.class,
                FinishedActivity.class, SelectExerciseActivity.class, PreviewActivity.class,
                WeekActivity.class, ShoppingListActivity.class, MealDetailActivity.class,
                ExerciseDetailActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity a = start((Class<Activity>) screen, new Intent(extras).setClass(main, screen));
            // The screen's simple name is the failure message, so a failure names the screen still
            // in the old language.
            assertEquals(screen.getSimpleName(), "en", language(a));
        }
    }

    static RatingDialog rating(MainActivity main, float stars) {
        // Rates through the drawer's rate item: sets the stars on the dialog's RatingBar, taps its
        // rate button and idles.
        nav(main, R.id.nav_rate);
        RatingDialog dialog = (RatingDialog) main.getSupportFragmentManager().findFragmentByTag("rate");
        ((RatingBar) dialog.getDialog().findViewById(R.id.ratingBar)).setRating(stars);
        dialog.getDialog().findViewById(R.id.btn_rate).performClick();
        idle();
        return dialog;
    }

    @Test
    public void fiveStarsOpensStoreFewerOpensFeedback() {
        MainActivity main = main();
        // Four stars open the FeedbackDialog under the tag rating, leave IS_RATED false, start
        // nothing and remove the rating dialog.
        RatingDialog dialog = rating(main, 4);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("rating") instanceof FeedbackDialog);
        assertFalse(prefs().prefs.getBoolean("IS_RATED", false));
        assertNull(next(main));
        assertFalse(dialog.isAdded());

        // Five stars set IS_RATED and open the store page through a market URI with the package
        // id.
        rating(main, 5);
        assertTrue(prefs().prefs.getBoolean("IS_RATED", false));
        Intent store = next(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
    }

    @Test
    public void backOnPlansShowsRatingOnceThenLeaves() {
        // On the first launch, back on the plan list leaves at once.
        MainActivity first = follow(start(SplashActivity.class, null), MainActivity.class);
        first.onBackPressed();
        assertTrue(first.isFinishing());
        // On the second launch, back shows the RatingDialog under the tag Rate, which differs in
        // case from the drawer's rate, and keeps the screen. A further back then leaves.
        MainActivity main = follow(start(SplashActivity.class, null), MainActivity.class);
        main.onBackPressed();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Rate") instanceof RatingDialog);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void storeVersionAboveOnePointFiveShowsUpdateDialog() {
        MainActivity main = main();
        // null, 1.5.3, 1.5 and a non-numeric string all show no dialog, so a higher patch number
        // over 1.5 does not count. 1.6.2 below does.
        for (String version : new String[]{null, "1.5.3", "1.5", "Varies with device"}) {
            // onPostExecute is called directly with each version string, so no lookup runs.
            main.new VersionCheckTask().onPostExecute(version);
            assertNull(version, ShadowDialog.getLatestDialog());
        }
        main.new VersionCheckTask().onPostExecute("1.6.2");
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The positive button opens the store page for the app's package.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                next(main).getDataString());
    }
}
