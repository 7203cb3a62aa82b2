/*
 * Holds one exercise's start, end and pause as long values and lets Android pass it between
 * components as a Parcelable, written and read in the fixed order pause, start, end.
 */
package com.quaravio.kickboxingworkout.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Exercise implements Parcelable {
	public long pause;
	public long start;
	public long end;

	public Exercise() {
	}

	public Exercise(long start, long end, long pause) {
		this.pause = pause;
		this.start = start;
		this.end = end;
	}


	/**
	 * Must read in the same order that writeToParcel writes, or the three values land in the wrong
	 * fields.
	 */
	public Exercise(Parcel in) {
		pause = in.readLong();
		start = in.readLong();
		end = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeLong(pause);
		parcel.writeLong(start);
		parcel.writeLong(end);
	}

	public static final Creator<Exercise> CREATOR = new Creator<Exercise>() {
		@Override
		public Exercise createFromParcel(Parcel in) {
			return new Exercise(in);
		}

		@Override
		public Exercise[] newArray(int size) {
			return new Exercise[size];
		}
	};
}
