/*
 * Robolectric tests of a plan's screens. They cover the week grid of a 30-day plan and its rest
 * days, and a level plan's preview with its time and calorie summary. They also cover editing that
 * preview by dialog, drag, swipe and delete, adding from the exercise library, then saving,
 * reopening and resetting, and the exercise detail. openPlan reaches each screen through the
 * splash and main screens. list lays out a RecyclerView so rows can be found by adapter position.
 * Progress, rest and weight are written to preferences before a screen opens, and the asserts read
 * the result from the bound views.
 */
package com.quaravio.kickboxingworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravio.kickboxingworkout.activity.ExerciseDetailActivity;
import com.quaravio.kickboxingworkout.activity.PreviewActivity;
import com.quaravio.kickboxingworkout.activity.RestTimeActivity;
import com.quaravio.kickboxingworkout.activity.SelectExerciseActivity;
import com.quaravio.kickboxingworkout.activity.SplashActivity;
import com.quaravio.kickboxingworkout.activity.WeekActivity;
import com.quaravio.kickboxingworkout.adapter.WeekAdapter;

import app.ui.widgets.FadeSwipeCallback;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlanTest extends AppTestBase {

    static RecyclerView list(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        list.measure(0, 0);
        // 5000 pixels tall so every row of these short lists is bound and can be found by adapter
        // position.
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    static View cell(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so list must
        // be called again after anything that rebinds.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) cell(list, row, id)).getText().toString();
    }

    /** Opens the main screen's plan list row: 1 is a 30-day plan (id 0), 4 the Beginner level plan. */
    static <T extends Activity> T openPlan(int row, Class<T> type) {
        MainActivity main = follow(start(SplashActivity.class, null), MainActivity.class);
        // Clicks the plan row as a child of the laid-out list, then follows the activity it starts
        // into type.
        list(main, R.id.rc_plan).getChildAt(row).performClick();
        return follow(main, type);
    }

    static int drawn(View view) {
        // The resource id the background drawable was created from, so day states can be compared
        // as drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static void menu(Activity a, int id) {
        // Calls the options handler directly with a fake item, then idles so its work finishes.
        a.onOptionsItemSelected(new RoboMenuItem(id));
        idle();
    }

    @Test
    public void weekShowsDayStatesFromProgressAndOpensDay() {
        // Progress 8 on plan 0: days 1 to 8 are done and day 9 is current.
        prefs().setPlanProgress(0, 8);
        WeekActivity week = openPlan(1, WeekActivity.class);
        // as the window lays it out, the first week's name and last day are whole on screen
        View firstWeek = ((RecyclerView) week.findViewById(R.id.rc_week)).getChildAt(0);
        for (int id : new int[]{R.id.txt_week_name, R.id.day_7}) {
            Rect shown = new Rect();
            View view = firstWeek.findViewById(id);
            assertTrue(view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.width() > 0);
        }
        RecyclerView weeks = list(week, R.id.rc_week);
        // Thirty days in weeks of seven make five rows, the last holding days 29 and 30. Row 1
        // holds days 8 to 14, so its day_1, day_2 and day_3 are days 8, 9 and 10.
        assertEquals(5, weeks.getAdapter().getItemCount());
        // days 1-8 done, 9 current, 10 on pending; past day 30 nothing shows
        assertEquals(R.drawable.ic_day_done, drawn(cell(weeks, 1, R.id.day_1)));
        assertEquals(R.drawable.ic_day_doing, drawn(cell(weeks, 1, R.id.day_2)));
        assertEquals(R.drawable.ic_day_none, drawn(cell(weeks, 1, R.id.day_3)));
        // Row 4's day_2 is day 30 and stays visible; day_3 would be day 31 and is hidden.
        assertEquals(View.VISIBLE, cell(weeks, 4, R.id.day_2).getVisibility());
        assertEquals(View.INVISIBLE, cell(weeks, 4, R.id.day_3).getVisibility());
        assertEquals("Week 2", text(weeks, 1, R.id.txt_week_name));
        // the last week's row, recycled for the first, shows its days and cup again
        WeekAdapter.WeekViewHolder last = (WeekAdapter.WeekViewHolder) weeks.findViewHolderForAdapterPosition(4);
        ((WeekAdapter) weeks.getAdapter()).bindViewHolder(last, 0);
        // Binding the last row's holder to position 0 must make day_3 and the cup visible again,
        // which row 4 had hidden.
        assertEquals(View.VISIBLE, last.itemView.findViewById(R.id.day_3).getVisibility());
        assertEquals(View.VISIBLE, last.mCup.getVisibility());

        // Day 9 (row 1, day_2) opens the preview and stores 9 as the current day. The workout's
        // index counts from 0, hence 8.
        cell(weeks, 1, R.id.day_2).performClick();
        PreviewActivity preview = follow(week, PreviewActivity.class);
        assertEquals(9, prefs().getCurrentDayWorkout());
        assertEquals(8, preview.workout.currentIndex);
        assertEquals("Day 9", preview.mPlanLevel.getText().toString());
        // Row 1 of day 9 runs 24 seconds, shown as minutes and seconds after an x.
        assertEquals("x 00:24", text(list(preview, R.id.rc_demo), 1, R.id.txt_exercise_time));
    }

    @Test
    public void restDayFinishRaisesProgressOnlyWhenHigher() {
        prefs().setPlanProgress(0, 8);
        WeekActivity week = openPlan(1, WeekActivity.class);
        // day 14 has no exercises in kickboxing_30.json
        cell(list(week, R.id.rc_week), 1, R.id.day_7).performClick();
        RestTimeActivity rest = follow(week, RestTimeActivity.class);
        rest.findViewById(R.id.btn_finish).performClick();
        // Finishing the rest day sets plan 0's progress from 8 to the day's number, 14.
        assertEquals(14, prefs().getPlanProgress(0));
        assertTrue(rest.isFinishing());
        // back on the week view, day 14 reads as done
        week.onResume();
        assertEquals(R.drawable.ic_day_done, drawn(cell(list(week, R.id.rc_week), 1, R.id.day_7)));

        // an earlier rest day leaves higher progress alone
        cell(list(week, R.id.rc_week), 0, R.id.day_7).performClick();
        // Row 0's day_7 is day 7, below 14, so progress stays at 14.
        follow(week, RestTimeActivity.class).findViewById(R.id.btn_finish).performClick();
        assertEquals(14, prefs().getPlanProgress(0));
    }

    @Test
    public void levelPlanPreviewShowsStepsAndSummary() {
        // REST is stored as the text 35, which gives the 36 s rest used in the time summary below.
        // Weight 130 doubles the calories.
        prefs().editor.putString("REST", "35").putFloat("CURRENT_WEIGHT", 130f).commit();
        PreviewActivity preview = openPlan(4, PreviewActivity.class);
        assertEquals("BEGINNER", preview.getTitle().toString());
        assertEquals("Level 1", preview.mPlanLevel.getText().toString());
        RecyclerView rows = list(preview, R.id.rc_demo);
        // Six exercises of 30 s each, and the total reads 6.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("Jumping Jacks", text(rows, 0, R.id.txt_my_workout_name));
        assertEquals("x 00:30", text(rows, 0, R.id.txt_exercise_time));
        assertEquals("6", preview.mTotal.getText().toString());
        // 6 x 30 s + 6 x 36 s rest = 396 s: 6 min 36 s rounds up
        assertEquals("About in 7 minutes", preview.mExecutionTime.getText().toString());
        // 180 s is 50 kcal at 65 kg, doubled at 130 kg
        assertEquals("100", preview.mKcal.getText().toString());
    }

    /** Swipes the row to the right with the finger, through the list's ItemTouchHelper. */
    static void swipe(RecyclerView rows, int row) {
        View view = rows.findViewHolderForAdapterPosition(row).itemView;
        // The gesture runs along the row's vertical middle from x 100 to 1050 in steps of 50, with
        // event times rising by x / 10 ms. ItemTouchHelper sees a fast rightward drag nearly the
        // width of the 1080-pixel row. The two-second idle lets any settle animation finish.
        float y = view.getTop() + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int x = 150; x <= 1050; x += 50) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + x / 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 1050, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    @Test
    public void editSetsSecondsMovesSwipesAndDeletesDownToOne() {
        PreviewActivity preview = openPlan(4, PreviewActivity.class);
        // outside edit mode a swipe removes nothing
        swipe(list(preview, R.id.rc_demo), 0);
        assertEquals(6, preview.workout.getExerciseCount());
        // The first save call enters edit mode, which shows the drag handles, the delete icons and
        // the add item.
        menu(preview, R.id.action_save);
        RecyclerView rows = list(preview, R.id.rc_demo);
        assertEquals(View.VISIBLE, cell(rows, 0, R.id.drag_handle).getVisibility());
        assertEquals(View.VISIBLE, cell(rows, 0, R.id.img_delete).getVisibility());
        assertTrue(preview.menu.findItem(R.id.action_add).isVisible());

        // Tapping a row in edit mode opens the seconds picker; 75 s is shown as x 01:15.
        cell(rows, 1, R.id.container).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.npk_reps_number)).setValue(75);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        rows = list(preview, R.id.rc_demo);
        assertEquals("x 01:15", text(rows, 1, R.id.txt_exercise_time));

        // drag row 0 onto row 2, then swipe row 0 away
        FadeSwipeCallback callback = new FadeSwipeCallback(preview.adapter);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        callback.onMove(rows, first, rows.findViewHolderForAdapterPosition(2));
        callback.clearView(rows, first);
        assertEquals(0, ((ColorDrawable) first.itemView.getBackground()).getColor());
        idle();
        rows = list(preview, R.id.rc_demo);
        assertEquals("Cross", text(rows, 1, R.id.txt_my_workout_name));
        assertEquals("Jumping Jacks", text(rows, 2, R.id.txt_my_workout_name));
        // Swiping row 0 removes it, leaving five rows with Cross first.
        callback.onSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.START);
        idle();
        rows = list(preview, R.id.rc_demo);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("Cross", text(rows, 0, R.id.txt_my_workout_name));

        // Five taps on the first of five rows: four delete, and the fifth is refused with a toast,
        // leaving one exercise.
        for (int n = 5; n > 0; n--) {
            cell(list(preview, R.id.rc_demo), 0, R.id.img_delete).performClick();
            idle();
        }
        assertEquals(1, preview.workout.getExerciseCount());
        assertEquals("Need at least 1 exercise", ShadowToast.getTextOfLatestToast());
        // a swipe keeps the last one too: its row comes back
        swipe(list(preview, R.id.rc_demo), 0);
        assertEquals(1, preview.workout.getExerciseCount());
        // A translation back at 0 shows the swiped row returned to its place.
        assertEquals(0f, list(preview, R.id.rc_demo).getChildAt(0).getTranslationX(), 0f);
    }

    @Test
    public void addFromLibrarySaveReopenAndReset() {
        PreviewActivity preview = openPlan(4, PreviewActivity.class);
        menu(preview, R.id.action_save);
        // In edit mode, add starts the library for a result with PARENT 0.
        menu(preview, R.id.action_add);
        Intent pick = shadowOf(preview).peekNextStartedActivityForResult().intent;
        assertEquals(0, pick.getIntExtra("PARENT", -1));
        SelectExerciseActivity select = follow(preview, SelectExerciseActivity.class);
        assertEquals("Select exercises", select.getTitle().toString());
        RecyclerView lib = list(select, R.id.rc_select_exercise);
        // Started for picking, the library rows show checkboxes; rows 0 and 3 are checked.
        assertEquals(View.VISIBLE, cell(lib, 0, R.id.cb_exercise).getVisibility());
        cell(lib, 0, R.id.container).performClick();
        idle();
        cell(lib, 3, R.id.container).performClick();
        String name0 = text(lib, 0, R.id.txt_my_workout_name), name3 = text(lib, 3, R.id.txt_my_workout_name);
        select.onBackPressed();
        // Back sets the library's result, which is handed to the preview under the original
        // request intent.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        idle();
        RecyclerView rows = list(preview, R.id.rc_demo);
        // Six plus two picks make eight, added in pick order at rows 6 and 7; row 7 shows 15 s.
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals(name0, text(rows, 6, R.id.txt_my_workout_name));
        assertEquals(name3, text(rows, 7, R.id.txt_my_workout_name));
        assertEquals("x 00:15", text(rows, 7, R.id.txt_exercise_time));

        menu(preview, R.id.action_save);
        // Saving stores version 3 for beginner.json and writes the file to the files folder.
        // Reopening with the same intent loads the eight saved exercises.
        assertEquals(3, prefs().prefs.getInt("VERSION_beginner.json", 0));
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "beginner.json").exists());
        PreviewActivity again = start(PreviewActivity.class, preview.getIntent());
        assertEquals(8, again.workout.getExerciseCount());
        assertEquals("8", again.mTotal.getText().toString());

        menu(again, R.id.action_reset);
        // Reset returns to the six exercises of the asset.
        assertEquals(6, list(again, R.id.rc_demo).getAdapter().getItemCount());
        // a saved file older than version 3 is passed over for the asset
        prefs().editor.putInt("VERSION_beginner.json", 2).commit();
        assertEquals(6, start(PreviewActivity.class, preview.getIntent()).workout.getExerciseCount());

        // a save whose file can't be written (a folder stands in its way) says so, keeping the flag
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "beginner.json");
        // Replacing the file with a directory of the same name makes the next write fail.
        assertTrue(file.delete() && file.mkdir());
        // Two save taps cover both states of the edit toggle, so one of them reaches the write.
        // Its failure shows a toast, and the version stays at the 2 set above.
        menu(again, R.id.action_save);
        menu(again, R.id.action_save);
        assertEquals("Save failed!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, prefs().prefs.getInt("VERSION_beginner.json", 0));
    }

    @Test
    public void exerciseDetailFromPreviewRowAndLibrary() {
        PreviewActivity preview = openPlan(4, PreviewActivity.class);
        // Row 1 of the Beginner preview is Jab. Its detail shows the name and description and
        // plays raw ex_jab by resource URI.
        cell(list(preview, R.id.rc_demo), 1, R.id.img_detail).performClick();
        ExerciseDetailActivity detail = follow(preview, ExerciseDetailActivity.class);
        assertEquals("Jab", detail.mExerciseName.getText().toString());
        assertEquals("From guard, snap the lead hand straight out and back.", detail.mExerciseDescription.getText().toString());
        assertEquals("android.resource://com.quaravio.kickboxingworkout/" + R.raw.ex_jab,
                shadowOf(detail.mVideoView).getVideoURIString());

        MainActivity main = follow(start(SplashActivity.class, null), MainActivity.class);
        // The main screen's skill row opens the same library titled Exercises, without checkboxes,
        // and a row's detail icon opens that exercise.
        main.findViewById(R.id.ln_skill).performClick();
        SelectExerciseActivity library = follow(main, SelectExerciseActivity.class);
        assertEquals("Exercises", library.getTitle().toString());
        RecyclerView lib = list(library, R.id.rc_select_exercise);
        assertEquals(View.GONE, cell(lib, 0, R.id.cb_exercise).getVisibility());
        String name = text(lib, 2, R.id.txt_my_workout_name);
        cell(lib, 2, R.id.img_detail).performClick();
        assertEquals(name, follow(library, ExerciseDetailActivity.class).mExerciseName.getText().toString());
    }
}
