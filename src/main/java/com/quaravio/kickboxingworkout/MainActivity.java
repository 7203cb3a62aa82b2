/*
 * Hosts the app's main screen: a navigation drawer whose items either swap fragments in the
 * content area or start other activities, with the plan list as the home content. Shared fields
 * carry state between callbacks. planShowing tells back and drawer handling whether the plan list
 * is on screen. pendingAction carries a plan opening across onPlanClick, onResume and
 * openPlanDetail. onCreate counts app opens, shows the plan list, starts a one-time background
 * store version check and sets up interstitialAd. Settings callbacks handle Google Fit sync, voice
 * and app language, and rating.
 */
package com.quaravio.kickboxingworkout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import c.q.y;

import com.quaravio.kickboxingworkout.activity.DietActivity;
import com.quaravio.kickboxingworkout.activity.HistoryActivity;
import com.quaravio.kickboxingworkout.activity.PreviewActivity;
import com.quaravio.kickboxingworkout.activity.ReportActivity;
import com.quaravio.kickboxingworkout.activity.SplashActivity;
import com.quaravio.kickboxingworkout.activity.WeekActivity;
import com.quaravio.kickboxingworkout.fragment.PlanFragment;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.material.navigation.NavigationView;

import app.kickboxing.workout.AdLoadListener;
import app.kickboxing.workout.UpdateDialogListener;
import app.kickboxing.data.AppDatabase;
import app.kickboxing.data.PrefsStore;
import app.ui.widgets.RatingDialog;
import app.fragment.ReminderFragment;
import app.fragment.SettingsFragment;
import app.kickboxing.model.CategoryItem;
import e.e.b.a.a.g;
import e.e.b.a.h.a.e50;

import java.util.ArrayList;
import java.util.Locale;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Element;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
                                                 PlanFragment.OnPlanClickListener, SettingsFragment.Listener {

    /**
     * Kept so onCreate, onPause and onDestroy can cancel a check that is still running; it is set
     * to null after cancelling.
     */
    public VersionCheckTask versionTask;

    public g interstitialAd;
    /**
     * The plan last clicked in the list. openPlanDetail reads it, possibly later from onResume, so
     * it must be set before pendingAction becomes 1.
     */
    public CategoryItem trainingPlan;
    /**
     * A new engine is created on each voice language change; it is stopped and shut down on pause
     * and on destroy.
     */
    public TextToSpeech textToSpeech;
    /**
     * Static, so the version check runs at most once per process even when this activity is
     * created again; onCreate clears it before starting the task.
     */
    public static boolean versionCheckPending = true;
    public PrefsStore appPrefs;
    // 0: nothing pending, 1: open the selected plan once the interstitial is closed,
    // 2: refresh the plan summary when coming back
    public int pendingAction;
    /**
     * Counts returns to the plan list from back and from the workout item; b() is called on
     * interstitialAd only when this count is even.
     */
    public int backPressCount = 0;

    /**
     * Static flag, true while the plan list fills the content area. The reminder and settings
     * items clear it, and back or the workout item set it again.
     */
    public static boolean planShowing;

    /**
     * Only the OK button gets a listener, an UpdateDialogListener built with the activity; cancel
     * just dismisses the dialog.
     */
    public static void showUpdateDialog(MainActivity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Update New Version!");
        builder.setNegativeButton(context.getString(android.R.string.cancel), null);
        builder.setPositiveButton(context.getString(android.R.string.ok), new UpdateDialogListener(context));
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 888 matches the request code onSyncRequested passes to y.a when sync is not yet
        // connected. Any result other than RESULT_OK turns the stored sync flag and its switch
        // off.
        if (requestCode == 888) {
            if (resultCode == RESULT_OK) {
                connectGoogleFit();
            } else {
                appPrefs.setSyncGoogleFit(false);
                // get switch button from setting fragment and set it to disconnected
                SettingsFragment settingFragment = (SettingsFragment) getFragmentManager()
                        .findFragmentByTag("SETTING_FRAGMENT");
                // The settings fragment is found by the tag it gets in onNavigationItemSelected.
                // When another screen is showing it is absent, and only the stored flag changes.
                if (settingFragment != null) {
                    SwitchPreference gFitSync = (SwitchPreference) settingFragment.findPreference("SYNC_GOOGLE_FIT");
                    gFitSync.setChecked(false);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // When another screen fills the content area, back restores the plan list instead of
        // leaving. Only when the list is already showing does back go on to the rating, drawer or
        // exit handling.
        if (!planShowing) {
            planShowing = true;
            backPressCount++;
            // The inner if is the whole body of the outer one, so a() must report true and the
            // count must be even, e.g. on the 2nd and 4th return.
            if (interstitialAd != null && interstitialAd.a())
                if ((backPressCount % 2) == 0) {
                    interstitialAd.b();
                }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The list is rebuilt from the repository's categories each time and tagged
            // PLAN_FRAGMENT, so onResume can find it.
            PlanFragment planFragment = PlanFragment.newInstance(KickBoxingApplication.get(this).repository.loadCategories());
            transaction.replace(R.id.content_main_layout, planFragment, "PLAN_FRAGMENT");
            transaction.commit();
        } else {
            int opens = appPrefs.getOpenCount();
            // With at least two opens, not rated and the show flag set, the dialog appears instead
            // of leaving. setShowRate(false) stops it from appearing again, so the next back press
            // goes on to the drawer or exit.
            if (opens >= 2 && !appPrefs.prefs.getBoolean("IS_RATED", false) &&
                    appPrefs.shouldShowRate()) {
                appPrefs.setShowRate(false);
                RatingDialog dialog = new RatingDialog();
                dialog.show(getSupportFragmentManager(), "Rate");
            } else if (opens == 15 && appPrefs.shouldShowRate()) {
                appPrefs.setShowRate(false);
                RatingDialog dialog = new RatingDialog();
                dialog.show(getSupportFragmentManager(), "Rate");
            } else if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // register the toggle as drawer listener and sync its indicator with the drawer state
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Starts with no plan pending; onResume acts only on the values 1 and 2.
        pendingAction = 0;

        // increase app open count and show home fragment
        if (PrefsStore.instance == null) {
            // Created only when no instance exists yet, so the same store is reused when this
            // activity is created again.
            PrefsStore.instance = new PrefsStore(this);
        }
        appPrefs = PrefsStore.instance;
        // Each onCreate adds one to the stored open count that onBackPressed compares against.
        // commit writes it at once.
        appPrefs.editor.putInt("OPEN_COUNT", appPrefs.getOpenCount() + 1);
        appPrefs.editor.commit();
        // Marked as showing before the list is committed below, so a back press goes to the rating
        // and exit handling rather than rebuilding the list.
        planShowing = true;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        PlanFragment planFragment = PlanFragment.newInstance(KickBoxingApplication.get(this).repository.loadCategories());
        transaction.replace(R.id.content_main_layout, planFragment, "PLAN_FRAGMENT");
        transaction.commit();

        // CHECK VERSION FOR UPDATE
        if (versionCheckPending) {
            versionCheckPending = false;
            // A still-running earlier task is cancelled with interruption. An AsyncTask can be
            // executed only once, so a fresh one is always created.
            if (versionTask != null && versionTask.getStatus() == AsyncTask.Status.RUNNING) {
                versionTask.cancel(true);
                versionTask = null;
            }
            versionTask = new VersionCheckTask();
            versionTask.execute();
        }

        // SHOW ADMOB
        if (appPrefs.showAds() && appPrefs.isSplashOk()) {
            e50.a().a(this, "ca-app-pub-0000000000000000~0000000000");
        }
        interstitialAd = new g(this);
        if (appPrefs.showAds() && appPrefs.isSplashOk()) {
            interstitialAd.a(getString(R.string.ad_interstitial_unit_id));
            e.e.b.a.a.c_2.a requestBuilder = new e.e.b.a.a.c_2.a();
            requestBuilder.a.d.add("423A12496BC8A71FB77DCB1B431909DA");
            interstitialAd.a(requestBuilder.a());
            interstitialAd.a(new AdLoadListener(this));
        }
    }

    /**
     * Called when the permission result is RESULT_OK and when onSyncRequested finds sync already
     * connected. It stores the flag as on and checks the settings switch if that screen is shown.
     */
    public final void connectGoogleFit() {
        Toast.makeText(MainActivity.this,
                "Connected to Google Fit successfully!", Toast.LENGTH_SHORT).show();
        appPrefs.setSyncGoogleFit(true);
        SettingsFragment settingFragment = (SettingsFragment) getFragmentManager()
                .findFragmentByTag("SETTING_FRAGMENT");
        if (settingFragment != null) {
            SwitchPreference gFitSync = (SwitchPreference) settingFragment.findPreference("SYNC_GOOGLE_FIT");
            gFitSync.setChecked(true);
        }
    }

    /**
     * An inner, non-static task, so it holds the activity while it runs. The page fetch runs in
     * doInBackground; the version comparison and dialog run on the main thread in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class VersionCheckTask extends AsyncTask<Void, Void, String> {
        @Override
        public String doInBackground(Void... params) {
            // Stays null when the request, parsing or selection fails, because every exception is
            // swallowed; onPostExecute then does nothing.
            String version = null;
            try {
                String remoteUrl = "https://play.google.com/store/apps/details?id=" +
                        getPackageName() + "&hl=it";
                Connection connection = new HttpConnection();
                connection.url(remoteUrl);
                // Fetches the app's store page in Italian with a 30 second timeout and takes the
                // eighth element matching the selector. Fewer than eight matches make get throw,
                // which leaves version null.
                Element element = connection.timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select(".hAyfc .htlgb")
                        .get(7);
                if (element != null) {
                    version = element.text();
                }
            } catch (Exception e) {
            }
            return version;
        }

        @Override
        public void onPostExecute(String remoteVersion) {
            super.onPostExecute(remoteVersion);
            // An empty text is handled like a failed fetch.
            if (remoteVersion != null && !remoteVersion.isEmpty()) {
                // Threshold the store version is compared against; a version strictly above 1.5,
                // major then minor part, shows the update dialog.
                float currentVersion = 1.5f;
                // remove any parts except dec1.dec2
                int count = 0;
                // The dot count decides whether a trailing part must be cut off.
                for (int i = 0; i < remoteVersion.length(); i++) {
                    if (remoteVersion.charAt(i) == '.') count++;
                }
                // Keep only the first two dotted parts so the text parses as a float, e.g. "1.6.2"
                // becomes "1.6", which is above 1.5 and shows the dialog. A text with three or
                // more dots still keeps more than one dot, so Float.valueOf throws and nothing is
                // shown.
                if (count >= 2) {
                    remoteVersion = remoteVersion.substring(0, remoteVersion.lastIndexOf('.'));
                }
                try {
                    float remoteDec = Float.valueOf(remoteVersion);
                    // the minor part is a whole number: "1.10" is above 1.5, though it parses as 1.1
                    String[] parts = remoteVersion.split("\\.");
                    int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
                    // Worked through: "2.0" gives major 2 > 1 and shows the dialog. "1.5" gives
                    // major 1 and minor 5, which is not above 5, so nothing is shown. "0.9" has a
                    // lower major part and is ignored.
                    if ((int) remoteDec > (int) currentVersion || (int) remoteDec == (int) currentVersion && minor > 5) {
                        showUpdateDialog(MainActivity.this);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent;
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        switch (id) {
            case R.id.nav_workout:
                // Like back, the workout item rebuilds the list only when another screen is
                // showing. Picking it while the list is shown just closes the drawer.
                if (!planShowing) {
                    backPressCount++;
                    if (interstitialAd != null && interstitialAd.a())
                        if ((backPressCount % 2) == 0) {
                            interstitialAd.b();
                        }
                    planShowing = true;
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    PlanFragment planFragment = PlanFragment.newInstance(KickBoxingApplication.get(this).repository.loadCategories());
                    transaction.replace(R.id.content_main_layout, planFragment, "PLAN_FRAGMENT");
                    transaction.commit();
                }
                break;
            case R.id.nav_reminder:
                // The reminder screen is added without a tag and clears planShowing, so back or
                // the workout item brings the plan list back.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                ReminderFragment reminderFragment = new ReminderFragment();
                transaction.replace(R.id.content_main_layout, reminderFragment, null);
                transaction.commit();
                planShowing = false;
                break;
            case R.id.nav_history:
                // History, report and diet open as separate activities and leave planShowing as it
                // is.
                intent = new Intent(this, HistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_restart_progress:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String msg = getString(R.string.txt_restart_progress);
                builder.setTitle(msg);
                builder.setNegativeButton(getString(android.R.string.cancel), null);
                builder.setPositiveButton(getString(android.R.string.ok), (dialog, which) -> {

                    // Resets the stored workout counts for indexes 0 through 9 to zero.
                    for (int i = 0; i < 10; i++) {
                        appPrefs.setWorkoutCount(i, 0);
                    }
                    // remove all records from workout table
                    AppDatabase db = AppDatabase.getInstance(MainActivity.this, "data.db");
                    // execSQL runs the delete directly on the database handle, emptying the whole
                    // workout table with no undo.
                    db.db.execSQL("DELETE FROM workout");

                    Intent splashIntent = new Intent(MainActivity.this, SplashActivity.class);
                    // The splash screen starts in a cleared task, so every activity, this one
                    // included, is built again from the reset data.
                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(splashIntent);
                });
                builder.show();
                break;
            case R.id.nav_setting:
                // Settings goes through the framework fragment manager, unlike the other screens,
                // and is tagged SETTING_FRAGMENT so onActivityResult and connectGoogleFit can
                // reach its switch.
                getFragmentManager().beginTransaction()
                        .replace(R.id.content_main_layout, new SettingsFragment(), "SETTING_FRAGMENT")
                        .commit();
                planShowing = false;
                break;
            case R.id.nav_rate:
                RatingDialog dialog = new RatingDialog();
                dialog.show(getSupportFragmentManager(), "rate");
                break;
            case R.id.nav_report:
                intent = new Intent(this, ReportActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_share:
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    String appPackageName = getPackageName();
                    i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
                    startActivity(Intent.createChooser(i, "Share via"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.nav_diet:
                intent = new Intent(this, DietActivity.class);
                startActivity(intent);
                break;
        }

        // Every item, including those that start another activity, ends by closing the drawer and
        // reporting the selection as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onPlanClick(CategoryItem plan) {
        // Admob goes here when user execute a plan
        trainingPlan = plan;
        // When ads are enabled and a() reports true, the opening is deferred: pendingAction 1
        // makes onResume open the plan on the next resume. Otherwise the plan opens at once.
        if (appPrefs.showAds() && interstitialAd != null && interstitialAd.a()) {
            pendingAction = 1;
            interstitialAd.b();
        } else {
            openPlanDetail();
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only the incoming uiMode is kept; every other field is replaced with the base context's
        // configuration, so the rest of its settings stay in force.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(newBase);
        String curLang = sharedPreferences.getString("APP_LANGUAGE", "");
        String lang;
        // Falls back to the device language when no APP_LANGUAGE is stored or the value has at
        // most two characters, so a stored two-letter value also falls back. Otherwise the first
        // two characters are used, e.g. "pt-BR" gives "pt".
        if (curLang.isEmpty() || curLang.length() <= 2) {
            lang = Locale.getDefault().getLanguage();
        } else {
            lang = curLang.substring(0, 2);
        }
        // The chosen code is passed with the new base context to y.a, and the context it returns
        // becomes the base.
        super.attachBaseContext(y.a(newBase, lang));
    }

    @Override
    public void onSyncRequested() {
        // Acts on the stored sync flag: on asks for or confirms a connection, while off only shows
        // the toast.
        if (appPrefs.isSyncGoogleFit()) {
            e.e.b.a.g.b_2.a fitnessOptionsBuilder = e.e.b.a.g.b_2.a();
            fitnessOptionsBuilder.a(DataType.m, 1);
            fitnessOptionsBuilder.a(DataType.m, 0);
            fitnessOptionsBuilder.a(DataType.p, 1);
            e.e.b.a.g.b_2 fitnessOptions = fitnessOptionsBuilder.a();
            // When y.a reports false for these options, the flag is cleared first. The request
            // then goes out with code 888, which onActivityResult checks before setting the flag
            // again on RESULT_OK.
            if (!y.a(y.a(this), fitnessOptions)) {
                // google fit is not connected now.
                appPrefs.setSyncGoogleFit(false);
                y.a(
                        this,
                        888,
                        y.a(this),
                        fitnessOptions);
            } else {
                // google fit is connected already
                connectGoogleFit();
            }
        } else {
            // google fit is disconnected now
            Toast.makeText(MainActivity.this,
                    "Disconnected to Google Fit successfully!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVoiceLanguageChanged(String language) {
        // A new engine is built for every language change, and the earlier one shut down; the test
        // phrase is spoken only after initialization reports success.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(MainActivity.this, i -> {
            if (i == TextToSpeech.SUCCESS) {
                // The language is applied inside the listener because the engine is only usable
                // after it reports SUCCESS; any other status leaves it silent.
                textToSpeech.setLanguage(new Locale(language));
                textToSpeech.speak("This is test voice!", TextToSpeech.QUEUE_ADD, null);
            }
        });
    }

    @Override
    public void onAppLanguageChanged() {
        // Restarting from the splash screen in a cleared task builds every activity again, so
        // attachBaseContext picks up the new language.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Frees the speech engine, then cancels a running version check; a cancelled AsyncTask
        // skips onPostExecute, so no dialog is shown on a finished activity.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        if (versionTask != null && versionTask.getStatus() == AsyncTask.Status.RUNNING) {
            versionTask.cancel(true);
            versionTask = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same cleanup runs on every pause. A test voice and an unfinished version check both
        // end whenever the activity leaves the foreground, and the check is not restarted because
        // versionCheckPending is already false.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (versionTask != null && versionTask.getStatus() == AsyncTask.Status.RUNNING) {
            versionTask.cancel(true);
            versionTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A 2 is left by openPlanDetail, so returning from a plan screen refreshes the list's
        // summary; a 1 is left by onPlanClick and opens the deferred plan. Checking 2 before 1
        // means the 2 that openPlanDetail sets below is not acted on until the next resume.
        if (pendingAction == 2) {
            pendingAction = 0;
            PlanFragment planFragment = (PlanFragment) getSupportFragmentManager().findFragmentByTag("PLAN_FRAGMENT");
            if (planFragment != null) {
                planFragment.refreshSummary();
            }
        }
        if (pendingAction == 1) {
            pendingAction = 0;
            openPlanDetail();
        }
    }

    @Override
    public void onRateRequested() {
        RatingDialog dialog = new RatingDialog();
        dialog.show(getSupportFragmentManager(), "rate");
    }

    /**
     * Sets pendingAction to 2 before any early return, so even a missing plan or an unknown type
     * leads to a summary refresh on the next resume. Type 1 opens WeekActivity with the plan, type
     * 2 opens PreviewActivity with the plan and day 0, and other types start nothing.
     */
    public void openPlanDetail() {
        pendingAction = 2;

        if (trainingPlan == null) {
            return;
        }
        Intent intent = null;
        Bundle bundle = new Bundle();
        switch (trainingPlan.type) {
            case 1: {
                intent = new Intent(this, WeekActivity.class);
                bundle.putParcelable("PLAN", trainingPlan);
                break;
            }
            case 2: {
                intent = new Intent(this, PreviewActivity.class);
                bundle.putParcelable("PLAN", trainingPlan);
                bundle.putInt("DAY", 0);
                break;
            }
            default:
                return;
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
