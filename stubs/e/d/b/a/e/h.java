// Stand-in for the chart library's entry: one point.
package e.d.b.a.e;

public class h {
    public final float x, y;

    public h(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
