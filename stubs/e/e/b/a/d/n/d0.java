// Stand-in for a result converter; an insert has no result (Void).
package e.e.b.a.d.n;

public class d0 {
}
