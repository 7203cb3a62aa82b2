package app.kickboxing.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One exercise of the library; video is a raw resource name and index its position in the file.
 * Passed as "ExerciseObject".
 */
public class Exercise2 implements Parcelable {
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

    public Exercise2() {
    }

    public Exercise2(Parcel in) {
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

    public static final Creator<Exercise2> CREATOR = new Creator<Exercise2>() {
        @Override
        public Exercise2 createFromParcel(Parcel in) {
            return new Exercise2(in);
        }

        @Override
        public Exercise2[] newArray(int size) {
            return new Exercise2[size];
        }
    };
}
