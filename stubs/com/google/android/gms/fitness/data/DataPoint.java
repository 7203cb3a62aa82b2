// Stand-in for Google Fit's DataPoint: b source, d start and c_4 end (ns), e one value per field.
package com.google.android.gms.fitness.data;

import e.e.b.a.g.d.a;
import e.e.b.a.g.d.g;

public class DataPoint {
    public final a b;
    public long c_4;
    public long d;
    public final g[] e;

    public DataPoint(a source) {
        b = source;
        e = new g[source.b.c_4.size()];
        for (int n = 0; n < e.length; n++) e[n] = new g(source.b.c_4.get(n).c_4);
    }

    public g a(int index) {
        return e[index];
    }

    /** Original source: none for points made here. */
    public a c() {
        return null;
    }
}
