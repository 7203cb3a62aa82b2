// Stand-in for the chart library's axis label formatter, the base of the app's axis formatters:
// a(value, axis) gives the label of an x (or y) value.
package e.d.b.a.f;

public abstract class d {
    public abstract String a(float value, e.d.b.a.d.a axis);
}
