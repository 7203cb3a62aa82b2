// Stand-in for Google Fit's activity name table (a short list; the index is this table's).
package e.e.b.a.h.g;

public class p0 {
    public static final String[] a = {"in_vehicle", "biking", "on_foot", "still", "unknown", "yoga", "kickboxing"};
}
