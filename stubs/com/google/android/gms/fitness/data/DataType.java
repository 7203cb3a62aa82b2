// Stand-in for Google Fit's DataType: b name, c_4 fields; m activity segment, p calories expended.
package com.google.android.gms.fitness.data;

import e.e.b.a.g.d.c_2;

import java.util.Arrays;
import java.util.List;

public class DataType {
    public static final DataType m = new DataType("com.google.activity.segment", new c_2("activity", 1, null));
    public static final DataType p = new DataType("com.google.calories.expended", c_2.E);

    public final String b;
    public final List<c_2> c_4;

    DataType(String name, c_2... fields) {
        b = name;
        c_4 = Arrays.asList(fields);
    }

    @Override
    public String toString() {
        return b;
    }
}
