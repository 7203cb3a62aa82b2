/*
 * A parcelable holder of one library exercise, passed between screens and nested inside Workout.
 * It only copies its ten public fields into and out of a Parcel.
 */
package app.kickboxing.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One exercise of the library; video is a raw resource name and index its position in the file.
 * Passed as "ExerciseObject".
 */
public class ExerciseItem implements Parcelable {
    public String name;
    public String video;
    public String unit;
    public int time;
    public int level;
    public String type;
    public String url;
    public int premium;
    public int index;
    public String descriptions;

    public ExerciseItem() {
    }

    /**
     * Must read in writeToParcel's exact order (string, string, string, int, int, string, string,
     * int, int, string). Workout's readParcelable also lands here through CREATOR, so a mismatch
     * corrupts every step of a session.
     */
    public ExerciseItem(Parcel in) {
        name = in.readString();
        video = in.readString();
        unit = in.readString();
        time = in.readInt();
        level = in.readInt();
        type = in.readString();
        url = in.readString();
        premium = in.readInt();
        index = in.readInt();
        descriptions = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(video);
        parcel.writeString(unit);
        parcel.writeInt(time);
        parcel.writeInt(level);
        parcel.writeString(type);
        parcel.writeString(url);
        parcel.writeInt(premium);
        parcel.writeInt(index);
        parcel.writeString(descriptions);
    }

    /**
     * Required by Parcelable; both getParcelable and Workout's readParcelable build items through
     * it.
     */
    public static final Creator<ExerciseItem> CREATOR = new Creator<ExerciseItem>() {
        @Override
        public ExerciseItem createFromParcel(Parcel in) {
            return new ExerciseItem(in);
        }

        @Override
        public ExerciseItem[] newArray(int size) {
            return new ExerciseItem[size];
        }
    };
}
