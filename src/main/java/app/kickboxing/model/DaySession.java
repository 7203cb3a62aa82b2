/*
 * A named list of Workout steps that travels between screens as a Parcel. The steps are flattened
 * with writeTypedList and rebuilt one by one through Workout.CREATOR.
 */
package app.kickboxing.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The day to work out, as its steps. Passed as "DAY" to the workout and the finished screen.
 */
public class DaySession implements Parcelable {
    public String name;
    public List<Workout> steps = new ArrayList<>();

    public DaySession() {
    }

    public DaySession(Parcel in) {
        name = in.readString();
        // Replaces the default empty list with the rebuilt one; a null steps list written on the
        // other side comes back null.
        steps = in.createTypedArrayList(Workout.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeTypedList(steps);
    }

    public static final Creator<DaySession> CREATOR = new Creator<DaySession>() {
        @Override
        public DaySession createFromParcel(Parcel in) {
            return new DaySession(in);
        }

        @Override
        public DaySession[] newArray(int size) {
            return new DaySession[size];
        }
    };
}
