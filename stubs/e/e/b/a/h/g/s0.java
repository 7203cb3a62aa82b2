// Stand-in for a Google Fit value range: a min, b max.
package e.e.b.a.h.g;

public class s0 {
    public final double a, b;

    public s0(double a, double b) {
        this.a = a;
        this.b = b;
    }
}
