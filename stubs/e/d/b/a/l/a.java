// Stand-in for the chart library's colour templates: a() is holo blue.
package e.d.b.a.l;

public class a {
    public static int a() {
        return 0xFF33B5E5;
    }
}
