/*
 * Steps through one workout day by swapping fragments in R.id.layout_exercise until finishWorkout
 * records the session. The fragments call back through three listener interfaces, and those
 * callbacks share index, levels and history. Each step's slot in levels and history.exercises is
 * created in onCreate, so later calls can index by step. Times come from now(), which keeps the
 * wall-clock start but advances with the monotonic clock.
 */
package com.quaravio.kickboxingworkout.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AppCompatActivity;

import c.q.y;

import com.quaravio.kickboxingworkout.KickBoxingApplication;
import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.model.Exercise;
import com.quaravio.kickboxingworkout.model.HistoryWorkoutObject;

import app.fragment.PauseFragment;
import app.fragment.ReadyFragment;
import app.fragment.RestFragment;
import app.kickboxing.data.PrefsStore;
import app.kickboxing.model.CategoryItem;
import app.kickboxing.model.DaySession;
import app.kickboxing.model.Workout;
import app.ui.widgets.SegmentedProgressDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Runs a day ("DAY", a DaySession of "PLAN"): each step's ReadyFragment, a RestFragment of
 * PrefsStore.getRestSeconds() before the next step, PauseFragment over a paused step. At the end
 * it stores the workout and opens FinishedActivity with DAY, PLAN and HISTORY.
 */
public class DoExercisesActivity extends AppCompatActivity implements ReadyFragment.Listener, RestFragment.Listener, PauseFragment.Listener {

    public CategoryItem plan;
    public DaySession day;
    public PrefsStore prefs;
    // the step shown, from 0
    public int index;
    // each step's done fraction, drawn by the progress bar
    public List<Float> levels = new ArrayList<>();
    public SegmentedProgressDrawable progressDrawable;
    public ReadyFragment readyFragment;
    public PauseFragment pauseFragment;
    public HistoryWorkoutObject history = new HistoryWorkoutObject();
    public long pauseStart;
    // elapsedRealtime at the start, so step times follow the monotonic clock
    public long startElapsed;
    public TextToSpeech textToSpeech;
    public MediaPlayer musicPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_exercises);
        prefs = new PrefsStore(this);
        // Both extras must be present; a missing DAY fails at day.steps below.
        plan = getIntent().getExtras().getParcelable("PLAN");
        day = getIntent().getExtras().getParcelable("DAY");
        history.start = System.currentTimeMillis();
        startElapsed = SystemClock.elapsedRealtime();
        // Adds one zero level and one blank Exercise per step. day needs at least one step, since
        // showExercise(0) reads step 0.
        for (int i = 0; i < day.steps.size(); i++) {
            levels.add(0f);
            history.exercises.add(new Exercise());
        }
        progressDrawable = new SegmentedProgressDrawable(day.steps.size(), 0, levels);
        findViewById(R.id.progress_bar).setBackground(progressDrawable);
        // Engine setup is asynchronous, so the language is set only once the engine reports
        // success, taken from VOICE_LANGUAGE or the device language.
        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(new Locale(prefs.prefs.getString("VOICE_LANGUAGE", Locale.getDefault().getLanguage())));
            }
        });
        onMusicToggled();
        showExercise(0);
    }

    /**
     * Restamps the step's start and clears its pause total, so revisiting a step through
     * onPrevious discards its earlier times. It then moves the highlight and shows a new
     * ReadyFragment.
     */
    public void showExercise(int i) {
        index = i;
        Workout workout = day.steps.get(i);
        history.exercises.get(i).start = now();
        history.exercises.get(i).pause = 0;
        progressDrawable.currentIndex = i;
        progressDrawable.invalidateSelf();
        readyFragment = ReadyFragment.newInstance(workout, workout.seconds, i, day.steps.size());
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_exercise, readyFragment).commitAllowingStateLoss();
    }

    /**
     * Epoch milliseconds: the start plus the time elapsed since.
     */
    public long now() {
        // Example: start 5000, startElapsed 200 and elapsed now 1700 give 6500.
        return history.start + SystemClock.elapsedRealtime() - startElapsed;
    }

    public void speak(String text) {
        if (prefs.isVoiceOn()) {
            // QUEUE_FLUSH drops anything still queued, so each countdown number cuts off the one
            // before.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public void onDetailClicked() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ExerciseObject", day.steps.get(index).exercise);
        startActivity(new Intent(this, ExerciseDetailActivity.class).putExtras(bundle));
    }

    @Override
    public void onPause2() {
        pauseStart = now();
        pauseFragment = new PauseFragment();
        Bundle args = new Bundle();
        args.putParcelable("workout", day.steps.get(index));
        // One-based position, e.g. index 2 of 8 steps shows "3/8".
        args.putString("progress", (index + 1) + "/" + day.steps.size());
        pauseFragment.setArguments(args);
        // the step stays underneath, hidden, so resume goes on from its seconds left
        getSupportFragmentManager().beginTransaction().hide(readyFragment).add(R.id.layout_exercise, pauseFragment).commitAllowingStateLoss();
    }

    @Override
    public void onResumeClicked() {
        // Pauses add up within a step: paused at 40000 and resumed at 52000 adds 12000 ms.
        history.exercises.get(index).pause += now() - pauseStart;
        getSupportFragmentManager().beginTransaction().remove(pauseFragment).show(readyFragment).commitAllowingStateLoss();
        readyFragment.playVideo();
        // playVideo restarts only steps counted in seconds
        if (readyFragment.timer == null) {
            readyFragment.startTimer(readyFragment.remainingSeconds);
        }
    }

    @Override
    public void onProgress(float percent) {
        levels.set(index, percent);
        progressDrawable.invalidateSelf();
    }

    @Override
    public void onFinished() {
        // The step's end is stamped and its segment filled before choosing what follows.
        history.exercises.get(index).end = now();
        levels.set(index, 1f);
        if (index < day.steps.size() - 1) {
            // The rest previews the next step, so index 0 of 5 shows "2/5"; the last step skips
            // the rest.
            RestFragment restFragment = RestFragment.newInstance(day.steps.get(index + 1), prefs.getRestSeconds(), (index + 2) + "/" + day.steps.size());
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_exercise, restFragment).commitAllowingStateLoss();
        } else {
            finishWorkout();
        }
    }

    @Override
    public void onSecondsLeft(int seconds) {
        // Only 3, 2 and 1 are spoken; 0 and larger values stay silent.
        if (seconds > 0 && seconds <= 3) {
            speak(String.valueOf(seconds));
        }
    }

    @Override
    public void onPhase(String phase) {
        // Announces the current step's exercise name, whatever phase is reported.
        speak(day.steps.get(index).exercise.name);
    }

    @Override
    public void onPrevious() {
        // Clears both segments because the previous step restarts. At index 0, index - 1 is out of
        // range.
        levels.set(index, 0f);
        levels.set(index - 1, 0f);
        showExercise(index - 1);
    }

    @Override
    public void onNext() {
        // Same bookkeeping as onFinished, but goes straight to the next step without a rest.
        history.exercises.get(index).end = now();
        levels.set(index, 1f);
        if (index < day.steps.size() - 1) {
            showExercise(index + 1);
        } else {
            finishWorkout();
        }
    }

    @Override
    public void onSpeakerToggled() {
        // Turning voice off cuts current speech. Turning it on needs nothing, since speak checks
        // the preference each time.
        if (!prefs.isVoiceOn()) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onMusicToggled() {
        // Keeps at most one player, created only when music is on and none exists. If create
        // returns null, the next toggle tries again.
        if (prefs.isMusicOn() && musicPlayer == null) {
            musicPlayer = MediaPlayer.create(this, R.raw.cheer);
            if (musicPlayer != null) {
                musicPlayer.setLooping(true);
                musicPlayer.start();
            }
        } else if (!prefs.isMusicOn() && musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    @Override
    public void onRestTick(int remainingSeconds) {
        if (remainingSeconds > 0 && remainingSeconds <= 3) {
            speak(String.valueOf(remainingSeconds));
        }
    }

    @Override
    public void onRestFinished() {
        // A rest is shown only when a next step exists, so index + 1 is in range.
        showExercise(index + 1);
    }

    /**
     * Stores the workout, moves the plan's progress, LAST_WORKOUT_<id> and the finished count,
     * then shows the finished screen.
     */
    public void finishWorkout() {
        // Sums every step's seconds field, whether it holds seconds or a count.
        int seconds = 0;
        for (Workout workout : day.steps) {
            seconds += workout.seconds;
        }
        // the day number of a day plan; other plans have one day
        int dayNumber = plan.type == 1 ? prefs.getCurrentDayWorkout() : 1;
        history.type = plan.type;
        history.plan = plan.id;
        history.end = now();
        history.namePlan = plan.name;
        // as the preview's summary: exercise time only, 1000 kcal an hour at 65 kg
        history.calories = (int) (prefs.getStoredWeight() / 65f * (seconds / 3600f * 1000));
        history.day = dayNumber;
        KickBoxingApplication.get(this).database.insertWorkout(history.end, history.calories, history);
        // Progress only rises, so finishing an earlier day again keeps a higher stored value.
        if (dayNumber > prefs.getPlanProgress(plan.id)) {
            prefs.setPlanProgress(plan.id, dayNumber);
        }
        // Stored as the end time's decimal string and committed before the finished screen opens.
        prefs.editor.putString("LAST_WORKOUT_" + plan.id, String.valueOf(history.end));
        prefs.editor.commit();
        prefs.addCompletedCount();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DAY", day);
        bundle.putParcelable("PLAN", plan);
        bundle.putParcelable("HISTORY", history);
        startActivity(new Intent(this, FinishedActivity.class).putExtras(bundle));
        // Finished so that back from the finished screen does not return to a completed workout.
        finish();
    }

    @Override
    public void onDestroy() {
        textToSpeech.shutdown();
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // APP_LANGUAGE cut to two letters ("pt_BR" gives "pt"); shorter values use the device's
        String lang = new PrefsStore(newBase).getAppLanguage();
        // PrefsStore is built on newBase because this runs before the activity's own context and
        // prefs exist.
        super.attachBaseContext(y.a(newBase, lang.length() > 2 ? lang.substring(0, 2) : Locale.getDefault().getLanguage()));
    }
}
