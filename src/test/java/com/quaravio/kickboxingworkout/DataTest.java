/*
 * Robolectric tests of the data layer. They cover the language fallback of the bundled texts, a
 * saved plan file that takes over from the bundled one depending on its stored version, the ids of
 * product groups, and round trips of reminder and workout rows through data.db. Each test starts
 * after the reset in AppTestBase and reaches the repository through KickBoxingApplication.
 */
package com.quaravio.kickboxingworkout;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravio.kickboxingworkout.activity.SplashActivity;
import com.quaravio.kickboxingworkout.model.Exercise;
import com.quaravio.kickboxingworkout.model.HistoryWorkoutObject;

import app.kickboxing.data.AppDatabase;
import app.kickboxing.data.PlanRepository;
import app.kickboxing.model.Reminder;
import app.kickboxing.model.WorkoutPlan;
import app.kickboxing.model.WorkoutRecord;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DataTest extends AppTestBase {

    static PlanRepository repository() {
        return KickBoxingApplication.get(RuntimeEnvironment.getApplication()).repository;
    }

    @Test
    public void languageWithoutAssetsFallsBackToEnglish() {
        // The default locale is JVM-wide, so the finally block restores it to keep later tests
        // unaffected.
        Locale device = Locale.getDefault();
        try {
            // "en" is too short for the app language, so the device's (German here) is tried
            Locale.setDefault(Locale.GERMANY);
            // de_DE is cut to de by the two-letter rule; both rounds must still see the English
            // data checked below.
            for (String lang : new String[]{"de_DE", "en"}) {
                prefs().editor.putString("APP_LANGUAGE", lang).commit();
                // Going through the splash rebuilds MainActivity with the language just stored, as
                // at a real launch.
                MainActivity main = follow(start(SplashActivity.class, null), MainActivity.class);
                RecyclerView list = main.findViewById(R.id.rc_plan);
                assertEquals(6, list.getAdapter().getItemCount());
                PlanRepository repository = repository();
                assertEquals("Kickboxing 30 days", repository.loadCategories().get(1).name);
                assertEquals(12, repository.loadExercises().size());
                assertEquals("Oatmeal with milk", repository.loadDiets().get(0).meals.get(0).recipes.get(0));
                assertEquals("Salmon", repository.loadProductGroups(true).get(0).items.get(6));
                assertEquals("Spinach", repository.loadProductGroups(false).get(0).items.get(6));
            }
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void savedPlanFromVersionThreeReplacesTheAsset() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // openFileOutput writes into the app's private files directory; the JSON holds one plan
        // with one step.
        try (FileOutputStream out = app.openFileOutput("kickboxing_30.json", Context.MODE_PRIVATE)) {
            out.write("[{\"name\":\"Mine\",\"exercises\":[{\"actionId\":7,\"time\":40}]}]".getBytes("UTF-8"));
        }
        // With version 2 stored, the saved file is ignored and the 30 bundled days load.
        prefs().editor.putInt("VERSION_kickboxing_30.json", 2).commit();
        assertEquals(30, repository().loadWorkoutPlans("kickboxing_30.json").size());

        // With version 3 the saved file wins: one plan whose step keeps actionId 7 and time 40.
        prefs().editor.putInt("VERSION_kickboxing_30.json", 3).commit();
        List<WorkoutPlan> plans = repository().loadWorkoutPlans("kickboxing_30.json");
        assertEquals(1, plans.size());
        assertEquals("Mine", plans.get(0).name);
        assertEquals(7, plans.get(0).steps.get(0).actionId);
        assertEquals(40, plans.get(0).steps.get(0).time);

        // version 3 without a saved file keeps the asset
        prefs().editor.putInt("VERSION_fat_burn_30.json", 3).commit();
        assertEquals(30, repository().loadWorkoutPlans("fat_burn_30.json").size());
    }

    @Test
    public void productGroupsNumberStandardFromZeroVegetarianFromTen() {
        assertEquals(1, repository().loadProductGroups(true).size());
        assertEquals(0, repository().loadProductGroups(true).get(0).id);
        assertEquals(10, repository().loadProductGroups(false).get(0).id);
    }

    @Test
    public void reminderAndWorkoutRowsRoundTrip() {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication(), "data.db");
        Reminder reminder = new Reminder();
        reminder.time = "07:30";
        reminder.days = 0b0100101;
        // days is a bit mask: 0b0100101 sets bits 0, 2 and 5.
        reminder.enabled = 1;
        reminder.id = db.insertReminder(reminder);
        Reminder second = new Reminder();
        second.time = "18:00";
        second.id = db.insertReminder(second);
        // Ids come back consecutive from insertReminder.
        assertEquals(reminder.id + 1, second.id);
        reminder.time = "08:15";
        reminder.days = 0b1000000;
        // Changes time and days only; enabled keeps the 1 it was inserted with, and getReminders
        // returns the rows in insertion order.
        db.updateReminder(reminder);
        db.setReminderEnabled(second.id, 1);
        List<Reminder> reminders = db.getReminders();
        assertEquals(2, reminders.size());
        assertEquals(reminder.id, reminders.get(0).id);
        assertEquals("08:15", reminders.get(0).time);
        assertEquals(0b1000000, reminders.get(0).days);
        assertEquals(1, reminders.get(0).enabled);
        assertEquals("18:00", reminders.get(1).time);
        assertEquals(1, reminders.get(1).enabled);
        // Changes only the flag of the given id.
        db.setReminderEnabled(reminder.id, 0);
        assertEquals(0, db.getReminders().get(0).enabled);

        HistoryWorkoutObject workout = new HistoryWorkoutObject();
        workout.type = 2;
        workout.plan = 3;
        workout.start = 1000L;
        workout.end = 1_700_000_000_000L;
        workout.namePlan = "Advanced";
        workout.calories = 55;
        workout.day = 4;
        // The asserted workout time of 90 equals (66000 − 1000 − 5000 + 96000 − 66000) / 1000,
        // from these two exercises.
        workout.exercises.add(new Exercise(1000, 66000, 5000));
        workout.exercises.add(new Exercise(66000, 96000, 0));
        // The record's time is the end timestamp stored as text, as the assertion on 1700000000000
        // shows; the workout object comes back through getWorkout.
        db.insertWorkout(workout.end, workout.calories, workout);
        WorkoutRecord record = db.getWorkoutRecords().get(0);
        assertEquals("1700000000000", record.time);
        assertEquals(55, record.calories);
        HistoryWorkoutObject back = record.getWorkout();
        assertEquals(2, back.type);
        assertEquals(3, back.plan);
        assertEquals(1000L, back.start);
        assertEquals("Advanced", back.namePlan);
        assertEquals(4, back.day);
        assertEquals(2, back.exercises.size());
        assertEquals(90, back.getWorkoutTime());
    }
}
