// Stand-in for Google Fit's SessionInsertRequest and its builder a_2 (a_4 session, b data sets,
// c_4 aggregate points, d data sources; a(point) checks the point lies in the session).
package e.e.b.a.g.e;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;

import e.e.b.a.g.d.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class a {
    public final f_2 session;
    public final List<DataSet> dataSets;
    public final List<DataPoint> points;

    /**
     * Takes the builder as is; Fit's build requires a session with an end time set.
     */
    public a(a_2 b, Object unused) {
        session = b.a_4;
        dataSets = b.b;
        points = b.c_4;
    }

    public static class a_2 {
        public f_2 a_4;
        public final List<DataSet> b = new ArrayList<>();
        public final List<DataPoint> c_4 = new ArrayList<>();
        public final List<e.e.b.a.g.d.a> d = new ArrayList<>();

        public void a(DataPoint point) {
            long start = a_4.startMs, end = a_4.endMs;
            Preconditions.checkState(point.d >= TimeUnit.MILLISECONDS.toNanos(start) && point.c_4 <= TimeUnit.MILLISECONDS.toNanos(end),
                    "Data point %s has time stamp outside session interval [%d, %d]", point, start, end);
        }
    }
}
