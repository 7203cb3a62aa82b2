// Stand-in for the chart library's line data set: entries, label and look. d axis side, k value
// labels, u highlight colour, z fill colour, A fill drawable, B fill alpha, M circles, N circle
// holes; c(int) line colour, c(float) line width (dp), f(int) circle colour.
package e.d.b.a.e;

import android.graphics.drawable.Drawable;

import e.d.b.a.h.b.e_2;

import java.util.List;

public class j implements e_2 {
    public final List<h> values;
    public final String label;
    public e.d.b.a.d.i.a d = e.d.b.a.d.i.a.LEFT;
    public boolean k = true, M = true, N = true;
    public int u, z, B = 85, color = 0xFF8CEAFF, circleColor = 0xFF8CEAFF;
    public Drawable A;
    public float lineWidth = 1;

    public j(List<h> values, String label) {
        this.values = values;
        this.label = label;
    }

    @Override
    public List<h> values() {
        return values;
    }

    public void f(int color) {
        circleColor = color;
    }

    public void c(int color) {
        this.color = color;
    }

    /**
     * Stores the width as given; the chart library clamps it to 0..10 dp and converts it to
     * pixels.
     */
    public void c(float width) {
        lineWidth = width;
    }
}
