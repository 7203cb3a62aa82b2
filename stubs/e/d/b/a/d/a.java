// Stand-in for the chart library's axis base: a_4 enabled, c y offset (px), f text colour,
// textSize (dp, a(float)), g label formatter, q granularity, r granularity on, t grid lines,
// u axis line, w centred labels.
package e.d.b.a.d;

public class a {
    public boolean a_4 = true, r, t = true, u = true, w;
    public float c, q = 1, textSize = 10;
    public int f = 0xFF000000;
    public e.d.b.a.f.d g;

    /**
     * Stores the size as given; the chart library's setTextSize clamps it to 6..24 dp and converts
     * it to pixels.
     */
    public void a(float size) {
        textSize = size;
    }
}
