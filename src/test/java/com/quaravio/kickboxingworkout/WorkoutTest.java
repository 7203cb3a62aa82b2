/*
 * Runs whole workouts under Robolectric. Each test starts a plan through its preview and then
 * moves the main looper's clock with run, so the step and rest timers fire. It clicks through the
 * small helpers and reads the top fragment with shown. Results are checked on the finished screen,
 * in the records saved to "data.db" and in PrefsStore values such as plan progress and the
 * completed count.
 */
package com.quaravio.kickboxingworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravio.kickboxingworkout.activity.DoExercisesActivity;
import com.quaravio.kickboxingworkout.activity.FinishedActivity;
import com.quaravio.kickboxingworkout.activity.PreviewActivity;
import com.quaravio.kickboxingworkout.activity.SplashActivity;
import com.quaravio.kickboxingworkout.activity.WeekActivity;
import com.quaravio.kickboxingworkout.model.HistoryWorkoutObject;

import app.fragment.PauseFragment;
import app.fragment.ReadyFragment;
import app.fragment.RestFragment;
import app.ui.widgets.RatingDialog;
import app.kickboxing.data.AppDatabase;
import app.kickboxing.data.PrefsStore;
import app.kickboxing.model.WorkoutRecord;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

public class WorkoutTest extends AppTestBase {

    /**
     * Advances the main looper's clock and runs every task that falls due in that span, which is
     * how the workout's delayed timers fire. Seconds become truncated milliseconds, so 15.5 gives
     * 15 500. Splitting a wait into 14.4 and then 0.1 checks the screen just before a step's end
     * and at it.
     */
    static void run(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /**
     * Laying the list out 10 000 px tall gives every row up to position 4 a view holder, since
     * findViewHolderForAdapterPosition returns null for a row that was never laid out. An id of 0
     * clicks the whole row.
     */
    static void click(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the fragment added last. A hidden fragment stays in the manager's list, so while
     * paused this is the pause fragment over the hidden ready one, and after resume the ready
     * fragment is last again.
     */
    static Fragment shown(DoExercisesActivity work) {
        List<Fragment> fragments = work.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** The main screen's "Beginner" level plan (six steps of 30 s), started from its preview. */
    static DoExercisesActivity startBeginner(MainActivity main) {
        click(main.<RecyclerView>findViewById(R.id.rc_plan), 4, 0);
        PreviewActivity preview = follow(main, PreviewActivity.class);
        click(preview, R.id.btn_goto);
        return follow(preview, DoExercisesActivity.class);
    }

    @Test
    public void workoutFromPreviewToFinishedScreenAndWeekTotals() {
        MainActivity main = follow(start(SplashActivity.class, null), MainActivity.class);
        DoExercisesActivity work = startBeginner(main);
        assertTrue(work.musicPlayer.isPlaying());
        ReadyFragment first = (ReadyFragment) shown(work);
        assertEquals("Jumping Jacks x 00:30", first.titleView.getText().toString());

        run(15.5);
        // 15.5 s into the 30 s step, the first level already reads 16/30, one thirtieth more than
        // the 15 whole seconds elapsed.
        assertEquals(16 / 30f, work.levels.get(0), 0f);
        run(14.4);
        // At 29.9 s the first exercise is still on top; 0.1 s more reaches 30 s and brings the
        // rest.
        assertSame(first, shown(work));
        // REST "20" rests 21 s
        run(0.1);
        RestFragment rest = (RestFragment) shown(work);
        assertEquals("2/6", rest.workoutCountText.getText().toString());
        assertEquals("Jab", rest.exerciseNameText.getText().toString());
        assertEquals(1f, work.levels.get(0), 0f);
        run(20.9);
        assertSame(rest, shown(work));
        run(0.1);
        assertEquals(1, work.index);
        assertEquals(1, work.progressDrawable.currentIndex);
        List<String> spoken = shadowOf(work.textToSpeech).getSpokenTextList();
        // Voice order: a step's name as it starts, 3-2-1 as the exercise ends, 3-2-1 again as the
        // rest ends, then the next step's name.
        assertEquals(List.of("Jumping Jacks", "3", "2", "1", "3", "2", "1", "Jab"), spoken);

        // 4 more rests of 21 s and 5 steps of 30 s (idle() adds a frame's 15 ms to some steps)
        run(4 * 21 + 5 * 30 + 1);
        assertTrue(work.isFinishing());
        FinishedActivity finished = follow(work, FinishedActivity.class);
        assertEquals("Beginner Completed", text(finished, R.id.txt_completed));
        assertEquals("6", text(finished, R.id.txt_exercise_count));
        // 180 s of exercise at 65 kg: 50 kcal, 3 minutes
        assertEquals("50", text(finished, R.id.txt_kcal_count));
        assertEquals("3", text(finished, R.id.txt_time_count));
        assertTrue(finished.cheerPlayer.isPlaying());
        // the first finished workout asks for a rating, as the app's start allows it
        assertTrue(finished.getSupportFragmentManager().findFragmentByTag("rate") instanceof RatingDialog);
        assertEquals("BMI: 21.2 (Kg/m2)", text(finished, R.id.txt_bmi_cal));

        List<WorkoutRecord> records = AppDatabase.getInstance(RuntimeEnvironment.getApplication(), "data.db").getWorkoutRecords();
        assertEquals(1, records.size());
        HistoryWorkoutObject stored = records.get(0).getWorkout();
        assertEquals(50, records.get(0).calories);
        assertEquals("Beginner", stored.namePlan);
        // This level plan is saved as type 2 under plan 2; the day plan in the day test below is
        // saved as type 1, with its progress under plan 0.
        assertEquals(2, stored.type);
        assertEquals(2, stored.plan);
        assertEquals(6, stored.exercises.size());
        assertEquals(180, stored.getWorkoutTime());
        // 285 000 ms is 6 steps × 30 s plus 5 rests × 21 s; the 500 ms slack takes up the added
        // frame delays.
        assertEquals(285_000, stored.end - stored.start, 500);
        // The record's time is the workout's end in milliseconds as text, and the same text is
        // kept under LAST_WORKOUT_ plus the plan number, 2 here.
        assertEquals(String.valueOf(stored.end), records.get(0).time);
        PrefsStore prefs = prefs();
        assertEquals(1, prefs.getPlanProgress(2));
        assertEquals(records.get(0).time, prefs.prefs.getString("LAST_WORKOUT_2", ""));
        assertEquals(1, prefs.getCompletedCount());

        click(finished, R.id.btn_home);
        MainActivity home = follow(finished, MainActivity.class);
        assertTrue(finished.isFinishing());
        assertEquals("00:03:00", text(home, R.id.txt_minute));
        assertEquals("50", text(home, R.id.txt_calories));
        assertEquals("1", text(home, R.id.txt_workout_total));
    }

    @Test
    public void pauseKeepsTheSecondsLeftAndRestTakesAddedTimeAndSkip() {
        // Written before any screen starts, so that the workout started below reads this rest
        // length.
        prefs().editor.putString("REST", "10").commit();
        DoExercisesActivity work = startBeginner(start(MainActivity.class, null));
        ReadyFragment ready = (ReadyFragment) shown(work);
        run(10.5);
        // Pausing hides the ready fragment rather than removing it, and puts the pause fragment on
        // top.
        click(ready.getView(), R.id.img_pause);
        PauseFragment pause = (PauseFragment) shown(work);
        assertTrue(ready.isHidden());
        assertEquals("Jumping Jacks", pause.exerciseNameView.getText().toString());
        assertEquals("1/6", pause.workoutCountView.getText().toString());
        run(60);
        assertSame(pause, shown(work));

        click(pause.getView(), R.id.img_resume);
        assertSame(ready, shown(work));
        assertFalse(ready.isHidden());
        // 19 whole seconds were left
        run(18.9);
        assertSame(ready, shown(work));
        // Resume counts down from the 19 s that were left, not from 30, so the rest starts 19 s
        // after resume.
        run(0.1);
        RestFragment rest = (RestFragment) shown(work);
        // The whole 60 s pause is recorded on the first exercise's history entry.
        assertEquals(60_000, work.history.exercises.get(0).pause, 50);

        // REST "10" rests 11 s; +15 at 5 s adds to the 6 s left
        run(5);
        assertEquals(11, rest.restProgress.max);
        assertEquals(6, rest.restProgress.progress);
        // +15 raises both the maximum and the time left, 11 → 26 and 6 → 21, so the rest ends 21 s
        // later.
        click(rest.getView(), R.id.txt_add_time);
        assertEquals(26, rest.restProgress.max);
        assertEquals(21, rest.restProgress.progress);
        run(20.9);
        assertSame(rest, shown(work));
        run(0.1);
        assertEquals(1, work.index);

        // 30 s more ends the second step and brings its rest; skip there opens the third step at
        // once.
        run(30);
        click(shown(work).getView(), R.id.txt_skip);
        assertEquals(2, work.index);
        assertTrue(shown(work) instanceof ReadyFragment);

        // leaving the workout during a rest stops its countdown
        ActivityController<DoExercisesActivity> again = Robolectric.buildActivity(DoExercisesActivity.class, work.getIntent()).setup();
        run(30);
        rest = (RestFragment) shown(again.get());
        run(5);
        again.pause().stop().destroy();
        run(5);
        assertEquals(6, rest.restProgress.progress);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    @Test
    public void previousAndNextMoveBetweenStepsAndNextOnTheLastFinishes() {
        DoExercisesActivity work = startBeginner(start(MainActivity.class, null));
        ReadyFragment first = (ReadyFragment) shown(work);
        assertFalse(first.previousButton.isEnabled());
        run(10);
        // Next after 10 s goes straight to the second exercise, with no rest, and still marks the
        // first level full, though only 10 of 30 s ran.
        click(first.getView(), R.id.img_next);
        assertEquals(1, work.index);
        assertEquals(1f, work.levels.get(0), 0f);
        run(3);
        click(shown(work).getView(), R.id.img_next);
        ReadyFragment third = (ReadyFragment) shown(work);
        assertEquals(2, work.progressDrawable.currentIndex);
        assertTrue(third.previousButton.isEnabled());
        // Previous from the third step returns to the second and clears its level back to 0.
        click(third.getView(), R.id.img_previous);
        assertEquals(1, work.index);
        assertEquals(1, work.progressDrawable.currentIndex);
        assertEquals(0f, work.levels.get(1), 0f);
        assertEquals("Jab x 00:30", ((ReadyFragment) shown(work)).titleView.getText().toString());
        // the first step's timer was cancelled by next: its end stays
        run(30);
        assertEquals(10_000, work.history.exercises.get(0).end - work.history.exercises.get(0).start, 50);
        assertTrue(shown(work) instanceof RestFragment);
        run(21);
        // Next on index 2, 3 and 4 moves one step each; the fourth click, on index 5, the last,
        // finishes and counts one workout.
        for (int i = 2; i < 6; i++) {
            click(shown(work).getView(), R.id.img_next);
        }
        assertTrue(work.isFinishing());
        assertEquals(1, prefs().getCompletedCount());
    }

    @Test
    public void speakerAndMusicButtonsSwitchVoiceAndMusic() {
        DoExercisesActivity work = startBeginner(start(MainActivity.class, null));
        ReadyFragment ready = (ReadyFragment) shown(work);
        ShadowTextToSpeech voice = shadowOf(work.textToSpeech);
        // Both switches are pressed after the first name was spoken. They turn the voice and music
        // settings off, stop the speech and set musicPlayer to null.
        click(ready.getView(), R.id.img_speaker);
        click(ready.getView(), R.id.img_music);
        assertFalse(prefs().isVoiceOn());
        assertFalse(prefs().isMusicOn());
        assertNull(work.musicPlayer);
        assertTrue(voice.isStopped());
        run(30);
        // With voice off, the countdown at this step's end is not spoken.
        assertEquals(List.of("Jumping Jacks"), voice.getSpokenTextList());

        // After the 21 s rest the second step starts silently, so its name is never added.
        run(21);
        ready = (ReadyFragment) shown(work);
        click(ready.getView(), R.id.img_speaker);
        click(ready.getView(), R.id.img_music);
        assertTrue(prefs().isVoiceOn());
        assertTrue(work.musicPlayer.isPlaying());
        run(30);
        assertEquals(List.of("Jumping Jacks", "3", "2", "1"), voice.getSpokenTextList());
    }

    @Test
    public void dayPlanMovesItsProgressToTheDayDone() {
        MainActivity main = start(MainActivity.class, null);
        click(main.<RecyclerView>findViewById(R.id.rc_plan), 1, 0);
        WeekActivity week = follow(main, WeekActivity.class);
        click(week.<RecyclerView>findViewById(R.id.rc_week), 0, R.id.day_2);
        PreviewActivity preview = follow(week, PreviewActivity.class);
        click(preview, R.id.btn_goto);
        DoExercisesActivity work = follow(preview, DoExercisesActivity.class);
        // Day 2 has five steps here: four clicks move through them, and the fifth, on the last
        // step, finishes.
        for (int i = 0; i < 5; i++) {
            click(shown(work).getView(), R.id.img_next);
        }
        FinishedActivity finished = follow(work, FinishedActivity.class);
        assertEquals("Day 2 Completed", text(finished, R.id.txt_completed));
        assertEquals(2, prefs().getPlanProgress(0));
        HistoryWorkoutObject stored = AppDatabase.getInstance(finished, "data.db").getWorkoutRecords().get(0).getWorkout();
        assertEquals(2, stored.day);
        assertEquals(1, stored.type);
        assertFalse(prefs().prefs.getString("LAST_WORKOUT_0", "").isEmpty());
    }

    @Test
    public void finishedScreenButtons() {
        FinishedActivity finished = start(FinishedActivity.class, null);
        click(finished, R.id.btn_share);
        Intent share = shadowOf(finished).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        click(finished, R.id.btn_workout_again);
        assertTrue(finished.isFinishing());
        assertNull(shadowOf(finished).getNextStartedActivity());
    }

    /**
     * Clears all preferences, writes the completed count and the rate and reminder flags, opens
     * the finished screen and tells whether a fragment with the given tag was added. Clearing
     * first keeps one call's settings out of the next.
     */
    static boolean dialogs(int completed, boolean rated, boolean showRate, boolean reminderSet, String tag) {
        resetPrefs();
        prefs().editor.putInt("COMPLETED_COUNT", completed).putBoolean("IS_RATED", rated)
                .putBoolean("IS_SHOW_RATE", showRate).putBoolean("IS_SET_REMINDER", reminderSet).commit();
        FinishedActivity finished = start(FinishedActivity.class, null);
        return finished.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    static void resetPrefs() {
        prefs().editor.clear().commit();
    }

    @Test
    public void ratingDialogOnCounts1_4_7WhileUnratedAndAskedReminderWhileUnset() {
        // The rating asks only while unrated with IS_SHOW_RATE on, and only on some counts: 1 and
        // 4 ask, 3 does not. The reminder picker shows while no reminder is set.
        assertTrue(dialogs(1, false, true, true, "rate"));
        assertTrue(dialogs(4, false, true, true, "rate"));
        assertFalse(dialogs(3, false, true, true, "rate"));
        assertFalse(dialogs(1, true, true, true, "rate"));
        assertFalse(dialogs(1, false, false, true, "rate"));
        assertTrue(dialogs(2, false, false, false, "SelectReminder"));
        assertFalse(dialogs(2, false, false, true, "SelectReminder"));
    }
}
