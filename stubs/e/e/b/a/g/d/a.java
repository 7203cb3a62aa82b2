// Stand-in for Google Fit's DataSource (b data type, i identifier) and its builder a_2.
package e.e.b.a.g.d;

import com.google.android.gms.fitness.data.DataType;

public class a {
    public final DataType b;
    public final String i;

    /**
     * An unset type (-1) gives "derived" here; Fit's builder rejects an unset type.
     */
    public a(a_2 s, Object unused) {
        b = s.a;
        i = (s.b == 0 ? "raw:" : "derived:") + b.b + ":" + (s.e == null ? "" : s.e.packageName) + ":" + s.c;
    }

    @Override
    public String toString() {
        return i;
    }

    public static class a_2 {
        public DataType a;
        public int b = -1;
        public String c;
        public k e;
    }
}
