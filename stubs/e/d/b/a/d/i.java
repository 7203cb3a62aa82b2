// Stand-in for the chart library's y axis; Q is where its labels go, a the side a data set uses.
package e.d.b.a.d;

public class i extends e.d.b.a.d.a {
    public b_2 Q = b_2.OUTSIDE_CHART;

    public enum a { LEFT, RIGHT }

    public enum b_2 { OUTSIDE_CHART, INSIDE_CHART }
}
