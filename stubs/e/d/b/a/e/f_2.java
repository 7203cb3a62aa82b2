// Stand-in for the chart library's chart data: i_2 its data sets, a() works out the x/y bounds,
// b(int) value label colour, a(float) value label size.
package e.d.b.a.e;

import e.d.b.a.h.b.e_2;

import java.util.List;

public class f_2<T extends e_2> {
    public final List<T> i_2;
    public float xMin, xMax, yMin, yMax, valueTextSize;
    public int valueTextColor;

    public f_2(List<T> sets) {
        i_2 = sets;
        a();
    }

    public void a() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (T set : i_2) {
            for (h p : set.values()) {
                xMin = Math.min(xMin, p.x);
                xMax = Math.max(xMax, p.x);
                yMin = Math.min(yMin, p.y);
                yMax = Math.max(yMax, p.y);
            }
        }
    }

    /**
     * Only stores the colour; the chart library's version passes it to every data set.
     */
    public void b(int color) {
        valueTextColor = color;
    }

    public void a(float size) {
        valueTextSize = size;
    }
}
