// Stand-in for Google Fit's Field: b name, c_4 format (1 int, 2 float), d optional; E calories.
package e.e.b.a.g.d;

public class c_2 {
    public static final c_2 E = new c_2("calories", 2, null);

    public final String b;
    public final int c_4;
    public final Boolean d;

    public c_2(String name, int format, Boolean optional) {
        b = name;
        c_4 = format;
        d = optional;
    }

    @Override
    public String toString() {
        return b;
    }
}
