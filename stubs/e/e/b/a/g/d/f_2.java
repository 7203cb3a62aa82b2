// Stand-in for Google Fit's Session, copied from its builder a (a/b start/end ms, c name,
// d identifier, e description, f activity index into p0.a).
package e.e.b.a.g.d;

import java.util.concurrent.TimeUnit;

public class f_2 {
    public final String name, identifier, description;
    public final int activity;
    public final long startMs, endMs;

    /**
     * No checks here; Fit's builder requires a start time and a later end.
     */
    public f_2(a b, Object unused) {
        name = b.c;
        identifier = b.d;
        description = b.e;
        activity = b.f;
        startMs = b.a;
        endMs = b.b;
    }

    /** End time. */
    public long a(TimeUnit unit) {
        return unit.convert(endMs, TimeUnit.MILLISECONDS);
    }

    public static class a {
        public long a, b;
        public String c, d, e;
        public int f;
    }
}
