/*
 * Wraps one SQLite file in a process-wide singleton that opens it writable at construction and
 * keeps that handle in db for every later call. Reminder and user_status rows are written column
 * by column from plain fields. Each workout row stores its HistoryWorkoutObject as a JSON string
 * made by toJson and read back by fromJson. Reads walk a cursor ordered by id into a new list and
 * close it before returning.
 */
package app.kickboxing.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaravio.kickboxingworkout.model.Exercise;
import com.quaravio.kickboxingworkout.model.HistoryWorkoutObject;

import app.kickboxing.model.Reminder;
import app.kickboxing.model.WorkoutRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's SQLite store: reminders, finished workouts (time, calories and the workout as JSON)
 * and the user's weight and height by day.
 */
public class AppDatabase extends SQLiteOpenHelper {

    public static AppDatabase instance;

    public SQLiteDatabase db;

    public AppDatabase(Context context, String name) {
        // Schema version 1 with the default cursor factory. getWritableDatabase creates the file
        // and runs onCreate on first launch, so the tables exist before any method uses db.
        super(context, name, null, 1);
        db = getWritableDatabase();
    }

    /**
     * Synchronized so two first callers cannot build two helpers. The name matters only on the
     * first call; later calls return the existing instance whatever name they pass. The
     * application context is kept so no activity is held.
     */
    public static synchronized AppDatabase getInstance(Context context, String name) {
        if (instance == null) {
            instance = new AppDatabase(context.getApplicationContext(), name);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE reminder (id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, days INTEGER, enabled INTEGER)");
        db.execSQL("CREATE TABLE workout (id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, calories INTEGER, workout TEXT)");
        db.execSQL("CREATE TABLE user_status (id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER, weight REAL, height REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Shared by insert and update so both write the same three columns. id is left out because
     * insert lets SQLite assign it and update matches on it.
     */
    public ContentValues reminderValues(Reminder reminder) {
        ContentValues values = new ContentValues();
        values.put("time", reminder.time);
        values.put("days", reminder.days);
        values.put("enabled", reminder.enabled);
        return values;
    }

    public int insertReminder(Reminder reminder) {
        // insert returns the new row id, or -1 when the insert fails; the long is narrowed to int
        // for Reminder.id.
        return (int) db.insert("reminder", null, reminderValues(reminder));
    }

    public void updateReminder(Reminder reminder) {
        // Matches on reminder.id; if no row has that id, nothing changes and no error is raised.
        db.update("reminder", reminderValues(reminder), "id = ?", new String[]{String.valueOf(reminder.id)});
    }

    public void setReminderEnabled(int id, int enabled) {
        ContentValues values = new ContentValues();
        values.put("enabled", enabled);
        db.update("reminder", values, "id = ?", new String[]{String.valueOf(id)});
    }

    public List<Reminder> getReminders() {
        List<Reminder> reminders = new ArrayList<>();
        // All columns in ascending id, which is creation order; an empty table yields an empty
        // list.
        Cursor cursor = db.query("reminder", null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            Reminder reminder = new Reminder();
            reminder.id = cursor.getInt(cursor.getColumnIndex("id"));
            reminder.time = cursor.getString(cursor.getColumnIndex("time"));
            reminder.days = cursor.getInt(cursor.getColumnIndex("days"));
            reminder.enabled = cursor.getInt(cursor.getColumnIndex("enabled"));
            reminders.add(reminder);
        }
        cursor.close();
        return reminders;
    }

    /**
     * time is epoch milliseconds, kept as text.
     */
    public long insertWorkout(long time, int calories, HistoryWorkoutObject workout) {
        ContentValues values = new ContentValues();
        values.put("time", String.valueOf(time));
        values.put("calories", calories);
        values.put("workout", toJson(workout));
        return db.insert("workout", null, values);
    }

    /**
     * Oldest first.
     */
    public List<WorkoutRecord> getWorkoutRecords() {
        List<WorkoutRecord> records = new ArrayList<>();
        // Each row yields a record even when fromJson cannot fully parse its workout column; only
        // the fields read before the failure are set.
        Cursor cursor = db.query("workout", null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            WorkoutRecord record = new WorkoutRecord();
            record.time = cursor.getString(cursor.getColumnIndex("time"));
            record.calories = cursor.getInt(cursor.getColumnIndex("calories"));
            record.workout = fromJson(cursor.getString(cursor.getColumnIndex("workout")));
            records.add(record);
        }
        cursor.close();
        return records;
    }

    /**
     * date is a day number (days since the epoch), weight in kg, height in cm.
     */
    public long insertStatus(int date, float weight, float height) {
        // date has no uniqueness rule, so a second insert for the same day adds another row rather
        // than replacing the first.
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("weight", weight);
        values.put("height", height);
        return db.insert("user_status", null, values);
    }

    /**
     * Writes the seven scalar fields, then one object per exercise in list order with start, end
     * and pause. JSONObject.put drops a null namePlan, so that key is simply absent.
     * workout.exercises must be non-null, because a null list throws outside the JSONException
     * catch. On a JSONException, the keys already put are kept and that partial object is
     * returned.
     */
    public static String toJson(HistoryWorkoutObject workout) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", workout.type).put("plan", workout.plan).put("start", workout.start)
                    .put("end", workout.end).put("namePlan", workout.namePlan)
                    .put("calories", workout.calories).put("day", workout.day);
            JSONArray exercises = new JSONArray();
            for (Exercise exercise : workout.exercises) {
                exercises.put(new JSONObject().put("start", exercise.start).put("end", exercise.end)
                        .put("pause", exercise.pause));
            }
            object.put("exercises", exercises);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Reverses toJson into a new HistoryWorkoutObject. A missing or mistyped key throws
     * JSONException, which is caught. Fields read before it keep their values, the rest stay at
     * their defaults, and exercises parsed so far stay in the list.
     */
    public static HistoryWorkoutObject fromJson(String json) {
        HistoryWorkoutObject workout = new HistoryWorkoutObject();
        try {
            JSONObject object = new JSONObject(json);
            workout.type = object.getInt("type");
            workout.plan = object.getInt("plan");
            workout.start = object.getLong("start");
            workout.end = object.getLong("end");
            // optString with a null fallback returns null when the key is absent, matching
            // toJson's omission of a null namePlan.
            workout.namePlan = object.optString("namePlan", null);
            workout.calories = object.getInt("calories");
            workout.day = object.getInt("day");
            JSONArray exercises = object.getJSONArray("exercises");
            for (int i = 0; i < exercises.length(); i++) {
                JSONObject exercise = exercises.getJSONObject(i);
                workout.exercises.add(new Exercise(exercise.getLong("start"), exercise.getLong("end"),
                        exercise.getLong("pause")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return workout;
    }
}
