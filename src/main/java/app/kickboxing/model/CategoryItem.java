/*
 * A parcelable holder of one category row's public fields, moved between screens as an Intent
 * extra. It has no logic beyond copying those fields into and out of a Parcel.
 */
package app.kickboxing.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the category file: a title (type 0), a day plan (type 1) or a level plan (type 2).
 * Passed as "PLAN" and in the "ALL_PLAN" list.
 */
public class CategoryItem implements Parcelable {
    public int type;
    public String name;
    public int id;
    public int level;
    public String plan;
    public String image;
    public int total;
    public int lock;
    public String lastWorkoutDate;
    public int progress;

    public CategoryItem() {
    }

    /**
     * Reads in exactly writeToParcel's order (int, string, int, int, string, string, int, int,
     * string, int). A field added or moved must change both places identically, or every later
     * value shifts.
     */
    public CategoryItem(Parcel in) {
        type = in.readInt();
        name = in.readString();
        id = in.readInt();
        level = in.readInt();
        plan = in.readString();
        image = in.readString();
        total = in.readInt();
        lock = in.readInt();
        lastWorkoutDate = in.readString();
        progress = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeString(name);
        parcel.writeInt(id);
        parcel.writeInt(level);
        parcel.writeString(plan);
        parcel.writeString(image);
        parcel.writeInt(total);
        parcel.writeInt(lock);
        parcel.writeString(lastWorkoutDate);
        parcel.writeInt(progress);
    }

    /**
     * Parcelable requires this static CREATOR, and getParcelable uses it to rebuild the item.
     */
    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };
}
