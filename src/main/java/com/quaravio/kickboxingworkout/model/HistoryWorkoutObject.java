/*
 * Records one finished workout (its type, plan, start and end times, calories, day, plan name and
 * list of Exercise entries) as a Parcelable, and sums those exercises into a workout time. The
 * Parcel constructor and writeToParcel share one field order, with the exercise list last, rebuilt
 * through Exercise.CREATOR.
 */
package com.quaravio.kickboxingworkout.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HistoryWorkoutObject implements Parcelable {
    public int type = 1;
    public int plan = 0;
    public long start = 0;
    public long end = 0;
    public String namePlan;
    public int calories = 0;
    public int day = 0;
    public List<Exercise> exercises = new ArrayList<>();

    public HistoryWorkoutObject() {

    }


    public HistoryWorkoutObject(Parcel in) {
        type = in.readInt();
        plan = in.readInt();
        start = in.readLong();
        end = in.readLong();
        calories = in.readInt();
        day = in.readInt();
        namePlan = in.readString();
        exercises = in.createTypedArrayList(Exercise.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adds end minus start minus pause for each exercise, or a flat 20 when the pause is at least
     * the span; the sum is cast to int, then divided by 1000, truncating. Example: span 5000 with
     * pause 1000 plus span 3000 with pause 4000 gives 4000 + 20 = 4020, returned as 4; an empty
     * list returns 0.
     */
    public int getWorkoutTime() {
        long t = 0;
        for (int i = 0; i < exercises.size(); i++) {
            Exercise exercise = exercises.get(i);
            if (exercise.pause >= (exercise.end - exercise.start)) {
                t += 20;
            } else {
                t += (exercise.end - exercise.start - exercise.pause);
            }
        }
        return (int) t / 1000;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeInt(plan);
        parcel.writeLong(start);
        parcel.writeLong(end);
        parcel.writeInt(calories);
        parcel.writeInt(day);
        parcel.writeString(namePlan);
        parcel.writeTypedList(exercises);
    }

    public static final Creator<HistoryWorkoutObject> CREATOR = new Creator<HistoryWorkoutObject>() {
        @Override
        public HistoryWorkoutObject createFromParcel(Parcel in) {
            return new HistoryWorkoutObject(in);
        }

        @Override
        public HistoryWorkoutObject[] newArray(int size) {
            return new HistoryWorkoutObject[size];
        }
    };
}
