// Stand-in for the chart library's x axis; O is where its labels go.
package e.d.b.a.d;

public class h extends e.d.b.a.d.a {
    public a O = a.TOP;

    public enum a { TOP, BOTTOM, BOTTOM_INSIDE }
}
