// Stand-in for Google Fit's Value: b format, c_4 set, d the float value.
package e.e.b.a.g.d;

public class g {
    public final int b;
    public boolean c_4;
    public float d;

    public g(int format) {
        b = format;
    }

    /** The int value. */
    public int c() {
        // Casts the float; Fit's asInt rejects values not in int format.
        return (int) d;
    }
}
