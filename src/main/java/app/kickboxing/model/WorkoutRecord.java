/*
 * A read-side holder filled by AppDatabase.getWorkoutRecords; getWorkout returns the
 * HistoryWorkoutObject parsed from the row's JSON.
 */
package app.kickboxing.model;

import com.quaravio.kickboxingworkout.model.HistoryWorkoutObject;

/**
 * A row of the workout table: time is epoch milliseconds as text.
 */
public class WorkoutRecord {
    public String time;
    public int calories;
    public HistoryWorkoutObject workout;

    public HistoryWorkoutObject getWorkout() {
        return workout;
    }
}
