// Stand-in for the chart library's description: g its text.
package e.d.b.a.d;

public class c {
    /**
     * Starts null; the chart library's description text defaults to "Description Label".
     */
    public String g;
}
