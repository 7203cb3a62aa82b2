/*
 * Shows one workout plan before it is played: a banner, a summary of exercise count, time and
 * calories, and a list of the exercises for one day. The plan and day index arrive in the intent
 * extras; the repository loads the plan's days into a WorkoutPlayer, which the adapter, the
 * summary, the editing and the play button all read and change. The Edit/Save menu item switches
 * edit mode, in which items can be dragged, reps changed, exercises added or the plan reset, and
 * leaving edit mode writes all days to a JSON file. The play button packs the current day into a
 * DaySession and opens the exercise screen.
 */
package com.quaravio.kickboxingworkout.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.q.y;

import com.bumptech.glide.Glide;
import com.quaravio.kickboxingworkout.KickBoxingApplication;
import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.adapter.PreviewAdapter;
import com.quaravio.kickboxingworkout.customui.CustomAppBarLayoutBehavior;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

import app.kickboxing.core.ads.BannerAdListener;
import app.kickboxing.data.PlanRepository;
import app.kickboxing.data.PrefsStore;
import app.session.WorkoutPlayer;
import app.kickboxing.model.CategoryItem;
import app.kickboxing.model.DaySession;
import app.kickboxing.model.Workout;
import app.kickboxing.model.WorkoutPlan;
import app.ui.widgets.FadeSwipeCallback;
import app.ui.widgets.OnStartDragListener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviewActivity extends AppCompatActivity implements PreviewAdapter.ItemMoveListener, View.OnClickListener, OnStartDragListener {

    @BindView(R.id.rc_demo)
    public RecyclerView mDemoRc;
    @BindView(R.id.img_banner)
    public ImageView mBanner;
    @BindView(R.id.app_bar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.adView)
    public AdView mAdBanner;
    /**
     * Created in onCreate around a FadeSwipeCallback on the adapter; onStartDrag hands view
     * holders to it so drags begin from the adapter.
     */
    public ItemTouchHelper touchHelper;
    @BindView(R.id.txt_exercise_count)
    public TextView mTotal;
    @BindView(R.id.txt_kcal)
    public TextView mKcal;
    @BindView(R.id.txt_execution_time)
    public TextView mExecutionTime;
    @BindView(R.id.txt_level)
    public TextView mPlanLevel;
    public PlanRepository appData;
    public WorkoutPlayer workout;
    public PreviewAdapter adapter;
    /**
     * Mirrors adapter.editable; each press of the Edit/Save item flips both together.
     */
    public boolean editMode = false;
    /**
     * The same bundle is later reused as the extras for the add-exercise and play screens.
     */
    public Bundle extras;
    /**
     * Index into workout.sections of the day being shown; copied into workout.currentIndex.
     */
    public int day;
    public CategoryItem plan;
    public PrefsStore prefs;

    /**
     * Kept from onCreateOptionsMenu so the Add and Reset items can be shown or hidden when edit
     * mode changes.
     */
    public Menu menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        prefs = new PrefsStore(this);
        this.findViewById(R.id.btn_goto).setOnClickListener(this);
        this.extras = this.getIntent().getExtras();
        // All plan setup runs only when extras are present; otherwise plan, workout and adapter
        // stay null.
        if (this.extras != null) {
            this.plan = extras.getParcelable("PLAN");
            this.day = extras.getInt("DAY");
            appData = KickBoxingApplication.get(this).repository;
            // load image
            Glide.with(this).load(Uri.parse(new StringBuilder("file:///android_asset/image/").append(plan.image).toString())).into(mBanner);
            // Types 1 and 3 show the day from the stored current-day preference, not the DAY
            // extra; type 2 shows the zero-based level plus one, so level 0 reads "Level 1"; any
            // other type leaves the text unchanged.
            switch (plan.type) {
                case 1:
                    mPlanLevel.setText(new StringBuilder(getString(R.string.txt_day_num)).append(" ").append(prefs.getCurrentDayWorkout()).toString());
                    break;
                case 3:
                    mPlanLevel.setText(new StringBuilder(getString(R.string.txt_day_num)).append(" ").append(prefs.getCurrentDayWorkout()).toString());
                    break;
                case 2:
                    mPlanLevel.setText(new StringBuilder("Level ").append(plan.level + 1).toString());
                    break;
            }
            this.setTitle(plan.name.toUpperCase());

            workout = new WorkoutPlayer(appData);
            // Every day of the plan is loaded, and currentIndex selects which one the adapter and
            // the play button use.
            workout.sections = workout.source.loadWorkoutPlans(plan.plan);
            workout.currentIndex = day;
            // setup adapter
            adapter = new PreviewAdapter(this, false, this, this, workout, prefs.prefs.getInt("PUSH_UP_LEVEL", 10));
            // setup drag and swipe
            FadeSwipeCallback touchHelperCallback = new FadeSwipeCallback(adapter);
            this.touchHelper = new ItemTouchHelper(touchHelperCallback);

            touchHelper.attachToRecyclerView(mDemoRc);
            mDemoRc.setLayoutManager(new GridLayoutManager(this, 1));
            mDemoRc.setAdapter(adapter);
            mDemoRc.setNestedScrollingEnabled(false);
            prefs.prefs.getBoolean("FIRST_REMIND", true);

            updateSummary();
        }

        // The banner starts hidden and an ad is requested only when both preference checks pass.
        mAdBanner = findViewById(R.id.adView);
        mAdBanner.setVisibility(View.GONE);
        if (prefs.showAds() && prefs.isSplashOk()) {

            AdRequest adRequest = new AdRequest
                    .Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build();
            mAdBanner.loadAd(adRequest);
            mAdBanner.setAdListener(new BannerAdListener(this));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_preview, menu);
        this.menu = menu;
        return true;
    }

    /**
     * Recomputes the three summary numbers from the current workout; called after setup, after
     * saving and after a reset.
     */
    public final void updateSummary() {
        mTotal.setText(new StringBuilder().append(workout.getExerciseCount()).toString());
        // Total seconds is the exercise time plus one rest period per exercise; for example 600 s
        // of exercises, 20 exercises and 10 s of rest give 800 s.
        int secondCount = workout.getTotalDuration() + prefs.getRestSeconds() * workout.getExerciseCount();
        // Rounds up only when the leftover seconds exceed 30: 800 s gives 13 min (remainder 20),
        // 830 s gives 14 min (remainder 50).
        int min = secondCount / 60 + (secondCount % 60 > 30 ? 1 : 0);
        mExecutionTime.setText(new StringBuilder().append("About in ").append(min).append(" minutes").toString());
        // Uses exercise time only, without rest: 720 s gives 720 / 3600 * 1000 = 200.
        float duration = workout.getTotalDuration() / 3600f * 1000;
        // Scales by stored weight over 65, so a weight of 78 turns 200 into 240; the value shown
        // is truncated to an int.
        float kcal = prefs.getStoredWeight() / 65f * duration;
        mKcal.setText(new StringBuilder().append((int) kcal).toString());
    }

    @Override
    public void onItemMove(int position, int time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_my_workout_reps_layout, null);
        NumberPicker numberPicker = dialogView.findViewById(R.id.npk_reps_number);
        // The range is set before setValue so that the start value falls inside 1..300.
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(300);
        numberPicker.setValue(time);
        numberPicker.setWrapSelectorWheel(true);
        // Blocking descendant focus keeps the picker's text field from taking focus and opening
        // the keyboard, so values are chosen only by scrolling.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        builder.setView(dialogView);
        builder.setPositiveButton(getString(R.string.txt_ok), (dialog, which) -> {
            int num = numberPicker.getValue();
            // Writes straight into the current day's step list, which is the list the adapter
            // shows, so notifying only this position is enough; the summary is not recomputed
            // here.
            workout.sections.get(workout.currentIndex).steps.get(position).time = num;
            adapter.notifyItemChanged(position);
        });
        builder.setNegativeButton(getString(R.string.txt_cancel), null);
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_save:
                // Each press flips edit mode; the branch below runs for the new state.
                editMode = !editMode;
                adapter.editable = editMode;
                adapter.notifyDataSetChanged();
                // Leaving edit mode: restore the expanded, scroll-locked header, hide Add and
                // Reset, then save the plan.
                if (!editMode) {
                    item.setTitle(R.string.txt_edit);
                    mAppBarLayout.setExpanded(true, true);
                    ((CustomAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior()).scrollEnabled = true;
                    mDemoRc.setNestedScrollingEnabled(false);
                    menu.findItem(R.id.action_add).setVisible(false);
                    menu.findItem(R.id.action_reset).setVisible(false);
                    // store the edited plan as JSON in the app's files directory
                    String fileName = plan.plan;
                    JSONArray array = new JSONArray();
                    int i = 0;
                    try {
                        // Days are named by position, so i is incremented before the name is
                        // built, giving "Day 1", "Day 2", and so on, whatever their earlier names
                        // were.
                        while (i < workout.sections.size()) {
                            WorkoutPlan workoutDay = workout.sections.get(i);
                            JSONObject dayObject = new JSONObject();
                            i++;
                            dayObject.put("name", "Day " + i);
                            JSONArray exercises = new JSONArray();
                            for (WorkoutPlan.SectionStep exercise : workoutDay.steps) {
                                JSONObject exerciseObject = new JSONObject();
                                exerciseObject.put("actionId", exercise.actionId);
                                exerciseObject.put("time", exercise.time);
                                exercises.put(exerciseObject);
                            }
                            dayObject.put("exercises", exercises);
                            array.put(dayObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String content = array.toString();
                    PrefsStore store = appData.prefsStore;
                    boolean saved = true;
                    try {
                        // The file is named after plan.plan inside the app's files directory;
                        // FileWriter replaces any earlier contents.
                        File file = new File(appData.context.getFilesDir() + "/" + fileName);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        try (FileWriter writer = new FileWriter(file)) {
                            writer.append(content);
                            writer.flush();
                        }
                        // Version 3 for this file name is committed once the file is written.
                        store.editor.putInt("VERSION_" + fileName, 3);
                        store.editor.commit();
                    } catch (IOException e) {
                        saved = false;
                    }
                    updateSummary();
                    Toast.makeText(PreviewActivity.this, saved ? "Save!!!" : "Save failed!!!", Toast.LENGTH_SHORT).show();
                } else {
                    mAppBarLayout.setExpanded(false, true);
                    mDemoRc.setNestedScrollingEnabled(true);
                    ((CustomAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior()).scrollEnabled = false;
                    menu.findItem(R.id.action_add).setVisible(true);
                    menu.findItem(R.id.action_reset).setVisible(true);
                    item.setTitle(R.string.txt_save);
                }
                return true;
            case R.id.action_reset:
                // Only plan types up to 2 are reloaded from the bundled asset; for other types
                // this item only refreshes the summary and list. The saved file and its version
                // preference are left as they are.
                if (plan.type <= 2) {
                    // reload the plan from its bundled asset
                    PlanRepository repository = workout.source;
                    ArrayList<WorkoutPlan> days = new ArrayList<>();
                    try {
                        JSONArray array = new JSONArray(repository.loadJsonFromAsset("plan/" + plan.plan));
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject dayObject = array.getJSONObject(i);
                            WorkoutPlan workoutDay = new WorkoutPlan();
                            workoutDay.name = dayObject.getString("name");
                            JSONArray exercises = dayObject.getJSONArray("exercises");
                            for (int j = 0; j < exercises.length(); j++) {
                                JSONObject exerciseObject = exercises.getJSONObject(j);
                                int actionId = exerciseObject.getInt("actionId");
                                int time = exerciseObject.getInt("time");
                                WorkoutPlan.SectionStep exercise = new WorkoutPlan.SectionStep(actionId, time);
                                // Step ids come from the new day's own counter, so each reloaded
                                // day numbers its steps from that counter's start.
                                exercise.id = workoutDay.stepCounter++;
                                workoutDay.steps.add(exercise);
                            }
                            days.add(workoutDay);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // currentIndex is kept, so it must still be valid for the reloaded plan.
                    workout.sections = days;
                }
                updateSummary();
                adapter.notifyDataSetChanged();
                return true;
            case R.id.action_add:
                Intent selectActivity = new Intent(this, SelectExerciseActivity.class);
                // PARENT 0 is added to the shared extras bundle before it is passed to the
                // exercise picker; the reply comes back in onActivityResult under request code
                // 1010.
                extras.putInt("PARENT", 0);
                selectActivity.putExtras(extras);

                this.startActivityForResult(selectActivity, 1010);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(newBase);
        String prefsLang = preferences.getString("APP_LANGUAGE", "");
        String lang = !prefsLang.isEmpty() && prefsLang.length() > 2 ? prefsLang.substring(0, 2)
                : Locale.getDefault().getLanguage();
        // The two-letter code (for example "en" from a stored "en_US", or the device language when
        // the stored value is empty or short) is passed with newBase to y.a, and its result
        // becomes the base context.
        super.attachBaseContext(y.a(newBase, lang));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // take the base configuration but keep the requested uiMode
        if (overrideConfiguration != null) {
            final int uiMode = overrideConfiguration.uiMode;
            // The requested override is replaced by the base context's current configuration,
            // keeping only the requested uiMode; a null override is passed on unchanged.
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1010) {
            Bundle bundle = data.getExtras();
            ArrayList<Integer> actionIds = bundle.getIntegerArrayList("ADD_ACTIONS");
            if (actionIds != null && actionIds.size() > 0) {
                // The insert position is taken before appending, so the notified range starts
                // right after the items already shown.
                int index = workout.getExerciseCount();
                for (Integer id : actionIds) {
                    WorkoutPlan workoutDay = workout.sections.get(workout.currentIndex);
                    // Each chosen action is appended to the current day with a default time of 15;
                    // the summary is not updated here.
                    WorkoutPlan.SectionStep exercise = new WorkoutPlan.SectionStep(id, 15);
                    exercise.id = workoutDay.stepCounter++;
                    workoutDay.steps.add(exercise);
                }
                this.adapter.notifyItemRangeInserted(index, actionIds.size());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_goto:
                WorkoutPlan workoutDay = workout.sections.get(workout.currentIndex);
                DaySession session = new DaySession();
                session.name = workoutDay.name;
                for (WorkoutPlan.SectionStep exercise : workout.sections.get(workout.currentIndex).steps) {
                    session.steps.add(new Workout(exercise.time, workout.getExercise(exercise.actionId)));
                }
                // Stores the built session under "DAY" in the shared extras bundle, replacing the
                // day index int read at start, and these extras go to DoExercisesActivity.
                extras.putParcelable("DAY", session);
                Intent intent = new Intent(this, DoExercisesActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
        }
    }
}
