/*
 * Pairs an ExerciseItem with its seconds and parcels both, with the item nested as its own
 * Parcelable, so a whole DaySession can cross screens.
 */
package app.kickboxing.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of a session: the exercise and its seconds (or count). Passed as "workout".
 */
public class Workout implements Parcelable {
    public ExerciseItem exercise;
    public int seconds;

    public Workout(int seconds, ExerciseItem exercise) {
        this.seconds = seconds;
        this.exercise = exercise;
    }

    public Workout(Parcel in) {
        seconds = in.readInt();
        // Seconds first, then the item, mirroring writeToParcel. ExerciseItem's class loader lets
        // readParcelable find its CREATOR, and a null exercise comes back null.
        exercise = in.readParcelable(ExerciseItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(seconds);
        parcel.writeParcelable(exercise, i);
    }

    public static final Creator<Workout> CREATOR = new Creator<Workout>() {
        @Override
        public Workout createFromParcel(Parcel in) {
            return new Workout(in);
        }

        @Override
        public Workout[] newArray(int size) {
            return new Workout[size];
        }
    };
}
