/*
 * Robolectric tests for the report screen, the weight and height dialog, the workout history and
 * the exercise library. Workouts and weight rows are written straight into "data.db" before an
 * activity is started. The tests then follow the started intents from the splash or main screen
 * and check text, chart points and preferences. Weight is always stored in kg and height in cm;
 * the unit preferences only change what is shown. Chart x values are day numbers since the epoch.
 */
package com.quaravio.kickboxingworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.kickboxing.data.AppDatabase;

import com.google.android.material.navigation.NavigationView;
import com.quaravio.kickboxingworkout.activity.ExerciseDetailActivity;
import com.quaravio.kickboxingworkout.activity.HistoryActivity;
import com.quaravio.kickboxingworkout.activity.ReportActivity;
import com.quaravio.kickboxingworkout.activity.SelectExerciseActivity;
import com.quaravio.kickboxingworkout.activity.SplashActivity;
import com.quaravio.kickboxingworkout.customui.DialogAddWeight;
import com.quaravio.kickboxingworkout.model.Exercise;
import com.quaravio.kickboxingworkout.model.HistoryWorkoutObject;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Report, BMI part and weight entry, history, exercise library. */
public class ReportTest extends AppTestBase {

    static AppDatabase db() {
        // Each call fetches the app's shared database instance by the same name the app uses.
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication(), "data.db");
    }

    /** A finished workout of the given active seconds, as DoExercisesActivity stores it. */
    static void storeWorkout(long end, String plan, int calories, long seconds) {
        HistoryWorkoutObject workout = new HistoryWorkoutObject();
        workout.namePlan = plan;
        workout.end = end;
        workout.calories = calories;
        // The active time goes in as milliseconds, and the report and history read it back as
        // seconds: 3000 s is shown as 50:00.
        workout.exercises.add(new Exercise(0, seconds * 1000, 0));
        // The workout is stored under its end time, which the history uses for ordering and for
        // the date.
        db().insertWorkout(end, calories, workout);
    }

    static MainActivity main() {
        // Starting from the splash screen runs the same start-up path as the real app before
        // MainActivity opens.
        return follow(start(SplashActivity.class, null), MainActivity.class);
    }

    static void drawer(MainActivity main, int id) {
        // Uses the real drawer MenuItem, so the item id and state match a user's tap.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The chart's points as x, y pairs. */
    static float[] points(com.github.mikephil.charting.charts.LineChart chart) {
        // Flattens the values list of the first element of chart.c.i_2 into alternating x, y
        // floats so a whole chart can be compared with one assertArrayEquals.
        List<e.d.b.a.e.h> values = ((e.d.b.a.e.j) chart.c.i_2.get(0)).values;
        float[] xy = new float[values.size() * 2];
        for (int n = 0; n < values.size(); n++) {
            xy[2 * n] = values.get(n).x;
            xy[2 * n + 1] = values.get(n).y;
        }
        return xy;
    }

    static int today() {
        // Whole days since the epoch in UTC, the same day number the report uses for today's
        // point.
        return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
    }

    static DialogAddWeight openDialog(ReportActivity report, int id) {
        report.findViewById(id).performClick();
        idle();
        // The dialog is a fragment added under the tag "enter_weight"; a null lookup means it has
        // been dismissed.
        return (DialogAddWeight) ((FragmentActivity) report).getSupportFragmentManager().findFragmentByTag("enter_weight");
    }

    /** Taps a dialog view; idles so butterknife takes the next tap. */
    static void tap(DialogAddWeight dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        // Without this idle the next tap on the dialog is not delivered.
        idle();
    }

    static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Measures with unspecified specs and lays out 5000 pixels tall so every row of these
        // lists becomes a child.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    @Test
    public void reportFromPlanScreenSumsWorkoutsAndChartsStoredWeights() {
        storeWorkout(1_700_000_000_000L, "Beginner", 100, 3000);
        storeWorkout(1_700_100_000_000L, "Advanced", 50, 725);
        db().insertStatus(20000, 70f, 180f);
        db().insertStatus(20001, 72f, 180f);
        MainActivity main = main();
        main.findViewById(R.id.ln_report).performClick();
        ReportActivity report = follow(main, ReportActivity.class);

        // 3000 s + 725 s = 3725 s = 1 h 2 min 5 s.
        assertEquals("01:02:05", text(report, R.id.txt_minute));
        assertEquals("2", text(report, R.id.txt_workout_total));
        // 100 + 50 kcal.
        assertEquals("150", text(report, R.id.txt_calories));
        assertEquals("Kg", text(report, R.id.txt_chart_y));
        // Weight points come from the user_status rows, not from the default: day 20000 at 70 kg
        // and day 20001 at 72 kg.
        org.junit.Assert.assertArrayEquals(new float[]{20000, 70, 20001, 72}, points(report.mChart), 0.001f);
        // 70 kg and 72 kg at 180 cm
        org.junit.Assert.assertArrayEquals(new float[]{20000, 21.605f, 20001, 22.222f}, points(report.mBmiChart), 0.001f);
        // BMI 22.9 at the stored height (default 175 cm)
        assertEquals("Your good weight: 70.13125 Kg", text(report, R.id.txt_good_weight));
        // x is a day number, labelled with its date
        assertEquals("05/10", report.mBmiChart.getXAxis().g.a(20001f, report.mBmiChart.getXAxis()));
    }

    @Test
    public void bmiPartFromDrawerShowsDefaultPointAndSwitchesUnits() {
        MainActivity main = main();
        drawer(main, R.id.nav_report);
        ReportActivity report = follow(main, ReportActivity.class);

        // no user_status row: one point for today at 65 kg, 175 cm
        org.junit.Assert.assertArrayEquals(new float[]{today(), 65}, points(report.mChart), 0.001f);
        // The BMI point is 65 / 1.75² = 21.224.
        org.junit.Assert.assertArrayEquals(new float[]{today(), 21.224f}, points(report.mBmiChart), 0.001f);
        assertEquals("65.0 Kg", text(report, R.id.edt_weight));
        assertEquals("175.0 Cm", text(report, R.id.edt_height));
        assertEquals("BMI: 21.2 (Kg/m2)", text(report, R.id.txt_bmi_cal));
        // A BMI of 21.2 falls in the healthy band.
        assertEquals("Healthy weight", text(report, R.id.txt_status_bmi));

        // Switching to lbs changes the stored unit preference and redraws the fields and the
        // weight chart; the BMI chart keeps its kg/m² values.
        report.findViewById(R.id.txt_lbs).performClick();
        idle();
        assertFalse(prefs().isKg());
        // 65 kg converted at about 2.2046 lb per kg, with one decimal.
        assertEquals("143.3 Lbs", text(report, R.id.edt_weight));
        assertEquals("Lbs", text(report, R.id.txt_chart_y));
        org.junit.Assert.assertArrayEquals(new float[]{today(), 143.3f}, points(report.mChart), 0.001f);
        org.junit.Assert.assertArrayEquals(new float[]{today(), 21.224f}, points(report.mBmiChart), 0.001f);
        // The kg good weight, 70.13125, converted at the same factor without rounding.
        assertEquals("Your good weight: 154.61275 Lbs", text(report, R.id.txt_good_weight));
        assertEquals("BMI: 21.2 (Kg/m2)", text(report, R.id.txt_bmi_cal));

        report.findViewById(R.id.txt_kg).performClick();
        idle();
        assertEquals("65.0 Kg", text(report, R.id.edt_weight));
        org.junit.Assert.assertArrayEquals(new float[]{today(), 65}, points(report.mChart), 0.001f);
    }

    @Test
    public void weightInLbsAndFeetIsStoredInKgAndCm() {
        MainActivity main = main();
        drawer(main, R.id.nav_report);
        ReportActivity report = follow(main, ReportActivity.class);
        DialogAddWeight dialog = openDialog(report, R.id.edt_weight);
        assertEquals("65.0", dialog.edtWeight.getText().toString());

        tap(dialog, R.id.txt_lbs);
        // Switching units inside the dialog converts the number already typed.
        assertEquals("143.3", dialog.edtWeight.getText().toString());
        dialog.edtWeight.setText("176.4");
        tap(dialog, R.id.txt_ft);
        // 175 cm / 30.48 gives about 5.74 ft, shown as 5.7.
        assertEquals("5.7", dialog.edtHeight.getText().toString());
        dialog.edtHeight.setText("6");
        tap(dialog, R.id.btn_enter_weight);

        // 176.4 lb / 2.2046 gives 80.014 kg; the typed value is converted back before it is saved.
        assertEquals(80.014f, prefs().getStoredWeight(), 0.001f);
        // 6 ft × 30.48 = 182.88 cm.
        assertEquals(182.88f, prefs().prefs.getFloat("CURRENT_HEIGHT", 0), 0.001f);
        assertFalse(prefs().isKg());
        // A height unit of 1 means feet here; with inches it is 2.
        assertEquals(1, prefs().getHeightUnit());
        assertNull(((FragmentActivity) report).getSupportFragmentManager().findFragmentByTag("enter_weight"));
        // the new row replaces the default point; the charts and the BMI part follow
        org.junit.Assert.assertArrayEquals(new float[]{today(), 176.4f}, points(report.mChart), 0.01f);
        // 80.014 / 1.8288² = 23.924.
        org.junit.Assert.assertArrayEquals(new float[]{today(), 23.924f}, points(report.mBmiChart), 0.001f);
        assertEquals("176.4 Lbs", text(report, R.id.edt_weight));
        assertEquals("6.0 Ft", text(report, R.id.edt_height));
        assertEquals("BMI: 23.9 (Kg/m2)", text(report, R.id.txt_bmi_cal));
        assertEquals("Healthy weight", text(report, R.id.txt_status_bmi));
    }

    @Test
    public void cancelKeepsEverythingAndKgWithInchesIsStored() {
        MainActivity main = main();
        drawer(main, R.id.nav_report);
        ReportActivity report = follow(main, ReportActivity.class);
        DialogAddWeight dialog = openDialog(report, R.id.txt_edit);
        dialog.edtWeight.setText("90");
        dialog.edtHeight.setText("170");
        // Cancel dismisses the dialog without writing CURRENT_WEIGHT and leaves the default chart
        // point in place.
        tap(dialog, R.id.btn_cancel_weight);
        assertFalse(prefs().prefs.contains("CURRENT_WEIGHT"));
        assertNull(((FragmentActivity) report).getSupportFragmentManager().findFragmentByTag("enter_weight"));
        org.junit.Assert.assertArrayEquals(new float[]{today(), 65}, points(report.mChart), 0.001f);

        dialog = openDialog(report, R.id.txt_edit);
        dialog.edtWeight.setText("90");
        tap(dialog, R.id.txt_inc);
        // 175 cm / 2.54 gives 68.9 inches.
        assertEquals("68.9", dialog.edtHeight.getText().toString());
        dialog.edtHeight.setText("70");
        tap(dialog, R.id.btn_enter_weight);

        assertEquals(90f, prefs().getStoredWeight(), 0.001f);
        // 70 inches × 2.54 = 177.8 cm.
        assertEquals(177.8f, prefs().prefs.getFloat("CURRENT_HEIGHT", 0), 0.001f);
        assertEquals(2, prefs().getHeightUnit());
        org.junit.Assert.assertArrayEquals(new float[]{today(), 90}, points(report.mChart), 0.001f);
        // 90 / 1.778² = 28.47, which is in the overweight band.
        assertEquals("BMI: 28.5 (Kg/m2)", text(report, R.id.txt_bmi_cal));
        assertEquals("Overweight", text(report, R.id.txt_status_bmi));
        // 22.9 × 1.778² = 72.3934 kg.
        assertEquals("Your good weight: 72.3934 Kg", text(report, R.id.txt_good_weight));
    }

    @Test
    public void historyListsStoredWorkoutsNewestFirst() {
        TimeZone zone = TimeZone.getDefault();
        // The shown dates and times depend on the default zone, so it is fixed to UTC and restored
        // in finally, keeping other tests unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            storeWorkout(1_700_000_000_000L, "Beginner", 100, 3000);
            storeWorkout(1_700_100_000_000L, "Advanced", 50, 725);
            MainActivity main = main();
            main.findViewById(R.id.ln_history).performClick();
            // Opening history from the main screen card and then from the drawer must both start
            // HistoryActivity; only the second one is kept.
            follow(main, HistoryActivity.class);
            drawer(main, R.id.nav_history);
            HistoryActivity history = follow(main, HistoryActivity.class);
            RecyclerView list = laidOut(history, R.id.rc_history);

            assertEquals(2, list.getChildCount());
            View first = list.getChildAt(0);
            // Newest first: the later end time is listed at the top.
            assertEquals("Advanced", text(first, R.id.txt_plan_name));
            assertEquals("16/11/2023 02:00", text(first, R.id.txt_date));
            // 725 s shown as mm:ss.
            assertEquals("12:05", text(first, R.id.txt_time));
            assertEquals("50 kcal", text(first, R.id.txt_calories));
            View second = list.getChildAt(1);
            assertEquals("Beginner", text(second, R.id.txt_plan_name));
            assertEquals("14/11/2023 22:13", text(second, R.id.txt_date));
            assertEquals("50:00", text(second, R.id.txt_time));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void libraryFiltersByCategoryAndNameAndOpensDetail() {
        MainActivity main = main();
        main.findViewById(R.id.ln_skill).performClick();
        SelectExerciseActivity library = follow(main, SelectExerciseActivity.class);
        assertEquals("Exercises", library.getTitle().toString());
        RecyclerView list = laidOut(library, R.id.rc_select_exercise);
        // all 12 exercises, grouped by type; no check boxes in the library
        assertEquals(12, list.getChildCount());
        // The list is grouped by type, and Kick comes first.
        assertEquals("Front Kick", text(list.getChildAt(0), R.id.txt_my_workout_name));
        assertEquals("Kick", text(list.getChildAt(0), R.id.txt_exercise_type));
        assertEquals("Warm-up", text(list.getChildAt(11), R.id.txt_exercise_type));
        // The library reuses the picker's row layout, but hides the selection box.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.cb_exercise).getVisibility());
        // Side Kick is premium
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ln_premium).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.ln_premium).getVisibility());

        Menu menu = ((androidx.appcompat.widget.Toolbar) library.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        // Each menu item toggles its category; the counts show it: removing punch leaves 12 - 3 =
        // 9 items.
        library.onOptionsItemSelected(menu.findItem(R.id.mn_punch));
        assertEquals(9, library.adapter.getItemCount());
        library.onOptionsItemSelected(menu.findItem(R.id.mn_kick));
        library.onOptionsItemSelected(menu.findItem(R.id.mn_move));
        library.onOptionsItemSelected(menu.findItem(R.id.mn_stretch));
        // With kick, move and stretch also off, only the two warm-ups remain.
        assertEquals(2, library.adapter.getItemCount());
        assertEquals("Warm-up", library.adapter.exercises.get(0).type);
        library.onOptionsItemSelected(menu.findItem(R.id.mn_warm_up));
        assertEquals(0, library.adapter.getItemCount());
        library.onOptionsItemSelected(menu.findItem(R.id.mn_punch));
        // Turning punch back on shows only its three exercises, because the other categories are
        // still off.
        assertEquals(3, library.adapter.getItemCount());
        assertEquals("Jab", library.adapter.exercises.get(0).name);

        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("kick", false);
        // The search matches names containing "kick" regardless of case, while the category filter
        // still holds.
        assertEquals(3, library.adapter.getItemCount());
        list = laidOut(library, R.id.rc_select_exercise);
        // Index 2 is Side Kick, whose detail screen shows its name and description.
        list.getChildAt(2).findViewById(R.id.img_detail).performClick();
        ExerciseDetailActivity detail = follow(library, ExerciseDetailActivity.class);
        assertEquals("Side Kick", detail.mExerciseName.getText().toString());
        assertEquals("Chamber the knee and drive the heel out to the side.", detail.mExerciseDescription.getText().toString());
    }

    @Test
    public void premiumMemberSeesNoBadge() {
        // With PREMIUM_MEMBER true, the badge is hidden even on Side Kick's row.
        prefs().editor.putBoolean("PREMIUM_MEMBER", true).commit();
        MainActivity main = main();
        main.findViewById(R.id.ln_skill).performClick();
        SelectExerciseActivity library = follow(main, SelectExerciseActivity.class);
        RecyclerView list = laidOut(library, R.id.rc_select_exercise);
        assertEquals("Side Kick", text(list.getChildAt(2), R.id.txt_my_workout_name));
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.ln_premium).getVisibility());
    }
}
