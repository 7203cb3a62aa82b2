// Stand-in for Google Fit's DataSet: c_4 its source, d its points, e the points' original sources.
package com.google.android.gms.fitness.data;

import e.e.b.a.g.d.a;

import java.util.ArrayList;
import java.util.List;

public class DataSet {
    public final a c_4;
    public final List<DataPoint> d = new ArrayList<>();
    public final List<a> e = new ArrayList<>();

    DataSet(a source) {
        c_4 = source;
    }

    public static DataSet a(a source) {
        return new DataSet(source);
    }
}
