/*
 * Shows the summary screen after a workout. onCreate reads the DAY, PLAN and HISTORY extras, fills
 * the calorie, exercise and time counters, plays a cheer sound, may open rating and reminder
 * dialogs, and prepares banner and interstitial ads. When the Google Fit setting is on, onCreate
 * either starts a request with code 999, answered in onActivityResult, or calls saveToGoogleFit,
 * which builds one session holding one calorie point and sends it. The home, back and
 * workout-again actions share pendingAction with onResume: when the interstitial branch is taken,
 * the chosen action is stored and carried out when the activity resumes.
 */
package com.quaravio.kickboxingworkout.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.q.y;

import com.quaravio.kickboxingworkout.MainActivity;
import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.fragment.BMIFragment;
import com.quaravio.kickboxingworkout.model.HistoryWorkoutObject;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import app.kickboxing.core.ads.BannerAdListener;
import app.kickboxing.data.PrefsStore;
import app.kickboxing.model.CategoryItem;
import app.kickboxing.model.DaySession;
import app.ui.widgets.RatingDialog;
import app.ui.widgets.ReminderDialog;
import e.e.b.a.a.g;
import e.e.b.a.d.m.e_2;
import e.e.b.a.d.n.c0;
import e.e.b.a.d.n.d0;
import e.e.b.a.g.b_2;
import e.e.b.a.g.d.f_2;
import e.e.b.a.g.d.m;
import e.e.b.a.g.d.s;
import e.e.b.a.h.g.m0;
import e.e.b.a.h.g.p0;
import e.e.b.a.h.g.q0;
import e.e.b.a.h.g.s0;
import e.e.b.a.k.i;
import e.e.b.a.k.o;

import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class FinishedActivity extends AppCompatActivity implements BMIFragment.OnUnitChangeListener {

    @BindView(R.id.adView)
    public AdView mAdBanner;

    @BindView(R.id.txt_completed)
    public TextView txtCompleted;
    @BindView(R.id.txt_exercise_count)
    public TextView txtExerciseCount;
    @BindView(R.id.txt_kcal_count)
    public TextView txtCalCount;
    @BindView(R.id.txt_time_count)
    public TextView txtTimeCount;
    @BindView(R.id.sw_google_fit)
    public Switch mSWGoogleFit;

    /**
     * Read from the DAY extra; only its name is used, in the completed heading.
     */
    public DaySession day;
    /**
     * Source of the counters and of the Google Fit upload; null when the intent has no HISTORY
     * extra, in which case the counters stay unfilled and saveToGoogleFit returns early.
     */
    public HistoryWorkoutObject history;

    /**
     * Created in onCreate before the extras, sound, dialog and ad steps read it; the click, back
     * and result handlers also depend on it.
     */
    public PrefsStore settings;
    /**
     * Created only when sound is enabled, and released in onDestroy.
     */
    public MediaPlayer cheerPlayer;
    // 1 = go to main screen, 2 = finish, after the interstitial is closed
    public int pendingAction;

    /**
     * Created in onCreate whether or not ads are allowed, but given a unit id and a request only
     * when canShowAds and shouldLoadAds both hold.
     */
    public g adInterstitial;

    /**
     * Both navigation buttons defer their action through pendingAction when canShowAds and
     * adInterstitial.a() are true; otherwise they act at once.
     */
    @OnClick({R.id.btn_share, R.id.btn_home, R.id.btn_workout_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // Shares the app's store page link built from the package name; any exception is
                // only printed and the screen stays open.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_workout_again:
                if (settings.canShowAds() && adInterstitial.a()) {
                    // onResume sees 2 and calls finish.
                    pendingAction = 2;
                    adInterstitial.b();
                } else {
                    finish();
                }
                break;
            case R.id.btn_home:
                if (settings.canShowAds() && adInterstitial.a()) {
                    // onResume sees 1 and opens MainActivity.
                    pendingAction = 1;
                    adInterstitial.b();
                } else {
                    goToMainActivity();
                }
                break;
        }
    }

    /**
     * Required by BMIFragment.OnUnitChangeListener; nothing on this screen reacts to a unit
     * change.
     */
    @Override
    public void onUnitChanged() {
    }

    /**
     * Order matters: views must be bound before the switch is set, and settings must exist before
     * the extras, sound, dialog and ad steps read it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finished);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        settings = new PrefsStore(FinishedActivity.this);
        mSWGoogleFit.setChecked(settings.isGoogleFitEnabled());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            day = bundle.getParcelable("DAY");
            CategoryItem plan = bundle.getParcelable("PLAN");
            history = bundle.getParcelable("HISTORY");

            // Counters are filled only when a HISTORY extra is present; day.name is read here as
            // well, so the heading needs a DAY extra alongside it.
            if (history != null) {
                float cal = history.calories;
                // Calories are rounded to a whole number, e.g. 123.6 shows as 124.
                txtCalCount.setText(String.format("%.0f", cal));
                txtCompleted.setText(day.name+" Completed");
                txtExerciseCount.setText(""+history.exercises.size());
                int time = history.getWorkoutTime();
                // Divides by 60 and adds one only when the remainder exceeds 30: 150 gives 2 + 0 =
                // 2, while 151 gives 2 + 1 = 3.
                time = (time/60) + (time%60 > 30 ? 1 : 0);
                txtTimeCount.setText(String.format("%d", time));
            }

            if (settings.isGoogleFitEnabled()) {
                b_2.a builder = b_2.a();
                builder.a(DataType.m, 1);
                builder.a(DataType.m, 0);
                builder.a(DataType.p, 1);

                // The same options object goes to the check and to the request, so the request
                // asks for exactly what the check tested.
                b_2 fitnessOptions = builder.a();

                // Ask for Google Fit permissions first if they are missing
                if (!y.a(y.a(this), fitnessOptions)) {
                    // Fit is stored as off while the request is pending; onActivityResult turns it
                    // back on through saveToGoogleFit only on RESULT_OK.
                    settings.setGoogleFitEnabled(false);
                    y.a(this,
                            999,
                            y.a(this),
                            fitnessOptions);
                } else {
                    saveToGoogleFit();
                }
            }
        }

        if (null != cheerPlayer) {
            cheerPlayer.release();
        }

        // The cheer plays once, since looping is turned off.
        if (settings.isSoundEnabled()) {
            cheerPlayer = MediaPlayer.create(this, R.raw.cheer);
            cheerPlayer.setLooping(false);
            cheerPlayer.start();
        }

        // Asks only while IS_RATED is false and canAskForRating holds, and then only on completed
        // counts 1, 4, 7 and so on, where the count modulo 3 is 1.
        if (!settings.prefs.getBoolean("IS_RATED", false) && settings.canAskForRating()) {
            if (settings.getCompletedCount() % 3 == 1) {
                RatingDialog ratingDialog = new RatingDialog();
                ratingDialog.show(getSupportFragmentManager(), "rate");
            }
        }

        // Shown on every finished workout until IS_SET_REMINDER is stored as true.
        if (!settings.prefs.getBoolean("IS_SET_REMINDER", false)) {
            ReminderDialog reminderDialog = new ReminderDialog();
            reminderDialog.show(getSupportFragmentManager(), "SelectReminder");
        }


        mAdBanner = findViewById(R.id.adView);
        // The banner starts hidden and gets a request and a BannerAdListener only when both ad
        // checks pass.
        mAdBanner.setVisibility(View.GONE);
        if (settings.canShowAds()) {
            if (settings.shouldLoadAds()) {
                e.e.b.a.a.c_2 adRequest = new e.e.b.a.a.c_2.a().a();
                mAdBanner.a(adRequest);
                mAdBanner.setAdListener(new BannerAdListener(this));
            }
        }

        adInterstitial = new g(this);

        if (settings.canShowAds()) {
            if (settings.shouldLoadAds()) {
                adInterstitial.a(getString(R.string.ad_interstitial_unit_id));
                adInterstitial.a(new e.e.b.a.a.c_2.a().a());
            }
        }
    }

    /**
     * Marks Google Fit as enabled and checks the switch even when history is null. It then builds
     * one session and one calorie data point spanning history.start to history.end, validates them
     * and sends an insert request. An invalid point is logged and nothing is sent.
     */
    public final void saveToGoogleFit() {
        settings.setGoogleFitEnabled(true);
        mSWGoogleFit.setChecked(true);
        if (history == null) return;

        String sessionName;
        String sessionIdentifier;
        // Type 2 names the session after the plan alone; any other type adds the day, e.g. plan 3
        // day 5 gives the identifier KICKBOXING_ID_3_DAY_5.
        if (history.type == 2) {
            sessionName = history.namePlan;
            sessionIdentifier = "KICKBOXING_ID_"+history.plan;
        } else {
            sessionName = history.namePlan+" - DAY "+history.day;
            sessionIdentifier = "KICKBOXING_ID_"+history.plan+"_DAY_"+history.day;
        }

        // Create a session with metadata about the activity.
        f_2.a sessionBuilder = new f_2.a();
        // The name may have at most 100 characters, the description at most 1000, and the
        // identifier needs a non-blank character; a longer namePlan throws
        // IllegalArgumentException and nothing is sent.
        Preconditions.checkArgument(sessionName.length() <= 100, "Session name cannot exceed %d characters", 100);
        sessionBuilder.c = sessionName;
        String description = history.namePlan;
        Preconditions.checkArgument(description.length() <= 1000, "Session description cannot exceed %d characters",
                1000);
        sessionBuilder.e = description;
        Preconditions.checkArgument(sessionIdentifier != null && TextUtils.getTrimmedLength(sessionIdentifier) > 0);
        sessionBuilder.d = sessionIdentifier;
        // Index of the "kickboxing" activity, 4 when it is not listed
        int activityIndex = 0;
        // Linear search of p0.a from index 0, where the first exact match wins.
        while (true) {
            String[] activities = p0.a;
            if (activityIndex >= activities.length) {
                activityIndex = 4;
                break;
            }
            if (activities[activityIndex].equals("kickboxing")) {
                break;
            }
            activityIndex++;
        }
        sessionBuilder.f = activityIndex;
        long startTime = history.start;
        // Start must be positive while end may be 0; the later check accepts an end of 0 or one
        // strictly after start, so equal times throw IllegalStateException.
        Preconditions.checkState(startTime > 0L, "Start time should be positive.");
        sessionBuilder.a = TimeUnit.MILLISECONDS.toMillis(startTime);
        long endTime = history.end;
        Preconditions.checkState(endTime >= 0L, "End time should be positive.");
        sessionBuilder.b = TimeUnit.MILLISECONDS.toMillis(endTime);
        Preconditions.checkState(sessionBuilder.a > 0L, "Start time should be specified.");
        long sessionEnd = sessionBuilder.b;
        Preconditions.checkState(sessionEnd == 0L || sessionEnd > sessionBuilder.a, "End time should be later than start time.");
        if (sessionBuilder.d == null) {
            String name = sessionBuilder.c;
            if (name == null) {
                name = "";
            }
            long sessionStart = sessionBuilder.a;
            sessionBuilder.d = new StringBuilder(name.length() + 20).append(name).append(sessionStart).toString();
        }
        f_2 session = new f_2(sessionBuilder, null);

        // Data source for the burned calories
        e.e.b.a.g.d.a.a_2 sourceBuilder = new e.e.b.a.g.d.a.a_2();
        // The calorie source is tied to this app's package name, uses DataType.p and the name
        // Calories; b set to 0 satisfies the non-negative check below.
        sourceBuilder.e = e.e.b.a.g.d.k.a(getPackageName());
        DataType sourceType = sourceBuilder.a = DataType.p;
        sourceBuilder.c = "Calories";
        sourceBuilder.b = 0;
        Preconditions.checkState(sourceType != null, "Must set data type");
        Preconditions.checkState(sourceBuilder.b >= 0, "Must set data source type");
        e.e.b.a.g.d.a dataSource = new e.e.b.a.g.d.a(sourceBuilder, null);

        float kcalBurned = history.calories;

        DataSet dataSet = DataSet.a(dataSource);

        e.e.b.a.g.d.a dataSetSource = dataSet.c_4;
        DataPoint dataPoint = new DataPoint(dataSetSource);
        // Set start and end time for the data point
        dataPoint.d = TimeUnit.MILLISECONDS.toNanos(history.start);
        dataPoint.c_4 = TimeUnit.MILLISECONDS.toNanos(history.end);

        // Set data values for the data point
        e.e.b.a.g.d.c_2 calField = e.e.b.a.g.d.c_2.E;
        DataType pointType = dataPoint.b.b;
        // The field is looked up in the point's own data type; if it is missing, or its value is
        // not in format 2, the method throws instead of writing.
        int fieldIndex = pointType.c_4.indexOf(calField);
        Preconditions.checkArgument(fieldIndex >= 0, "%s not a field of %s", calField, pointType);
        e.e.b.a.g.d.g calValue = dataPoint.e[fieldIndex];
        Preconditions.checkState(calValue.b == 2,
                "Attempting to set an float value to a field that is not in FLOAT format.  Please check the data type definition and use the right format.");
        calValue.c_4 = true;
        calValue.d = kcalBurned;

        // Add the data point to the data set
        e.e.b.a.g.d.a pointSource = dataPoint.b;
        // The point must share the data set's source, have a positive end time and start no later
        // than it ends; each breach throws IllegalArgumentException.
        Preconditions.checkArgument(pointSource.i.equals(dataSet.c_4.i), "Conflicting data sources found %s vs %s", pointSource, dataSet.c_4);
        String typeName = dataPoint.b.b.b;
        boolean sameType = typeName.equals(typeName);
        Preconditions.checkArgument(sameType, "Conflicting data types found %s vs %s", dataPoint.b.b, dataPoint.b.b);
        Preconditions.checkArgument(dataPoint.c_4 > 0L, "Data point does not have the timestamp set: %s", dataPoint);
        Preconditions.checkArgument(dataPoint.d <= dataPoint.c_4, "Data point with start time greater than end time found: %s", dataPoint);
        String error;
        // Labelled block: a failing check leaves it with error set, and reaching the end sets
        // error to null; the field checks run only when s.a on the type name is non-null.
        validation: {
            if (s.a(dataPoint.b.b.b) != null) {
                DataType type = dataPoint.b.b;
                for (int index = 0; index < type.c_4.size(); index++) {
                    String fieldName = m.a(type, index).b;
                    // An unset field fails unless its d flag is TRUE or its name is in q0.g.
                    if (!dataPoint.a(index).c_4) {
                        if (!Boolean.TRUE.equals(type.c_4.get(index).d) && !q0.g.contains(fieldName)) {
                            error = String.valueOf(fieldName).concat(" not set");
                            break validation;
                        }
                    } else {
                        double format = type.c_4.get(index).c_4;
                        double fieldValue;
                        // Format 1.0 reads the value through c(), format 2.0 reads the float d,
                        // and fields of any other format are skipped.
                        if (format == 1.0) {
                            fieldValue = dataPoint.a(index).c();
                        } else {
                            if (format != 2.0) {
                                continue;
                            }
                            e.e.b.a.g.d.g floatValue = dataPoint.a(index);
                            Preconditions.checkState(floatValue.b == 2, "Value is not in float format");
                            fieldValue = floatValue.d;
                        }
                        // Absolute range check against the entry in q0.h.b for this field name,
                        // inclusive at both ends.
                        s0 range = q0.h.b.get(fieldName);
                        if (range != null && !(fieldValue >= range.a && fieldValue <= range.b)) {
                            error = "Field out of range";
                            break validation;
                        }
                        String dataTypeName = type.b;
                        Map<String, s0> rateRanges = q0.h.a.get(dataTypeName);
                        s0 rateRange;
                        if (rateRanges != null) {
                            rateRange = rateRanges.get(fieldName);
                        } else {
                            rateRange = null;
                        }
                        // The value is divided by the point's length in nanoseconds and must fall
                        // inside rateRange, ends included, e.g. 300 over 30 minutes (1.8e12 ns)
                        // gives about 1.67e-10.
                        if (rateRange != null) {
                            TimeUnit nanos = TimeUnit.NANOSECONDS;
                            long duration = nanos.convert(dataPoint.c_4, nanos) - nanos.convert(dataPoint.d, TimeUnit.NANOSECONDS);
                            // A zero-length point passes only with value 0, and then the loop
                            // stops, so later fields are not checked.
                            if (duration == 0L) {
                                if (fieldValue == 0.0) {
                                    break;
                                }
                            } else {
                                double rate = fieldValue / (double) duration;
                                if (rate >= rateRange.a && rate <= rateRange.b) {
                                    continue;
                                }
                            }
                            error = "DataPoint out of range";
                            break validation;
                        }
                    }
                }
            }
            error = null;
        }
        // A failed check logs the point under the "Fitness" tag and sends nothing.
        if (error != null) {
            String pointText = String.valueOf(dataPoint);
            Log.w("Fitness", new StringBuilder(pointText.length() + 20).append("Invalid data point: ").append(pointText).toString());
            return;
        }
        // Only a point that passed is added; its c() source is recorded in dataSet.e at most once.
        dataSet.d.add(dataPoint);
        e.e.b.a.g.d.a originalSource = dataPoint.c();
        if (originalSource != null && !dataSet.e.contains(originalSource)) {
            dataSet.e.add(originalSource);
        }

        // Build the session insert request
        e.e.b.a.g.e.a.a_2 builder = new e.e.b.a.g.e.a.a_2();
        builder.a_4 = session;
        Preconditions.checkArgument(true, "Must specify a valid data set.");
        e.e.b.a.g.d.a setSource = dataSet.c_4;
        // A data source may be added only once and the set must hold at least one point; either
        // breach throws rather than sending.
        Preconditions.checkState(!builder.d.contains(setSource), "Data set for this data source %s is already added.", setSource);
        Preconditions.checkArgument(!Collections.unmodifiableList(dataSet.d).isEmpty(), "No data points specified in the input data set.");
        builder.d.add(setSource);
        builder.b.add(dataSet);
        Preconditions.checkState(builder.a_4 != null, "Must specify a valid session.");
        // The session must report a nonzero end in milliseconds, so a session whose end is 0 is
        // refused here.
        Preconditions.checkState(builder.a_4.a(TimeUnit.MILLISECONDS) != 0L,
                "Must specify a valid end time, cannot insert a continuing session.");
        // Every point of every added set, then each entry of builder.c_4, is passed to builder.a
        // before the request is built.
        Iterator<DataSet> dataSets = builder.b.iterator();
        while (dataSets.hasNext()) {
            for (Iterator<DataPoint> points = Collections.unmodifiableList(dataSets.next().d).iterator(); points.hasNext();) {
                DataPoint setPoint = points.next();
                builder.a(setPoint);
            }
        }
        for (DataPoint aggregatePoint : builder.c_4) {
            builder.a(aggregatePoint);
        }
        e.e.b.a.g.e.a insertRequest = new e.e.b.a.g.e.a(builder, null);

        // Send the request and attach success and failure listeners
        e_2 apiClient = e.e.b.a.g.a.a(this, y.a(this)).g;
        // The pending insert result is wrapped by c0, with d0 and e.e.b.a.d.n.r.a, into a task
        // from taskSource.
        e.e.b.a.d.m.f_2 pendingResult = apiClient.a(new m0(apiClient, insertRequest));
        d0 resultConverter = new d0();
        e.e.b.a.d.n.r.b_2 statusConverter = e.e.b.a.d.n.r.a;
        e.e.b.a.k.e_2 taskSource = new e.e.b.a.k.e_2<>();
        pendingResult.a(new c0(pendingResult, taskSource, resultConverter, statusConverter));
        o task = taskSource.a;
        // Both listeners have empty bodies, so neither outcome changes the screen; d() is called
        // after each one is added.
        e.e.b.a.k.c_2 successListener = new e.e.b.a.k.c_2<Void>() {};
        Executor successExecutor = e.e.b.a.k.f_2.a;
        task.b.a(new e.e.b.a.k.k(successExecutor, successListener));
        task.d();
        e.e.b.a.k.b_2 failureListener = new e.e.b.a.k.b_2() {};
        Executor failureExecutor = e.e.b.a.k.f_2.a;
        task.b.a(new i(failureExecutor, failureListener));
        task.d();
    }

    /**
     * A stored value longer than two characters is cut to its first two, e.g. de_DE gives de; an
     * empty or shorter value uses the device default language.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(newBase);
        String defaultLocaleStr = sp.getString("APP_LANGUAGE", "");
        if (defaultLocaleStr.isEmpty() || defaultLocaleStr.length() <= 2) {
            super.attachBaseContext(y.a(newBase, Locale.getDefault().getLanguage()));
        } else {
            String lastSavedLocale = defaultLocaleStr.substring(0, 2);
            super.attachBaseContext(y.a(newBase, lastSavedLocale));
        }
    }

    /**
     * Takes the base context's configuration, which carries the language chosen in
     * attachBaseContext, and keeps only the caller's uiMode.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Resetting pendingAction before acting makes each deferred action run once, on the first
     * resume after it was stored.
     */
    @Override
    public void onResume() {
        super.onResume();
        // continue action
        if (pendingAction == 1) {
            pendingAction = 0;
            goToMainActivity();
        }

        if (pendingAction == 2) {
            pendingAction = 0;
            finish();
        }
    }

    /**
     * Frees the cheer player's media resources when one was created.
     */
    @Override
    public void onDestroy() {
        if (null != cheerPlayer) {
            cheerPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Code 999 matches the request started in onCreate and by the switch listener; any result
     * other than RESULT_OK turns Fit off and unchecks the switch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK) {
                saveToGoogleFit();
            } else {
                settings.setGoogleFitEnabled(false);
                mSWGoogleFit.setChecked(false);
            }
        }
    }

    /**
     * Back follows the same ad branch as the home button, storing action 1.
     */
    @Override
    public void onBackPressed() {
        if (settings.canShowAds() && adInterstitial.a()) {
            pendingAction = 1;
            adInterstitial.b();
        } else {
            goToMainActivity();
        }
    }

    /**
     * The toolbar up arrow goes straight to MainActivity without the ad branch.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                goToMainActivity();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Finishing after starting MainActivity removes this summary from the back stack.
     */
    public final void goToMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

}
