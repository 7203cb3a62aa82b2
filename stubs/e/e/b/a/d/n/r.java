// Stand-in for the status-to-exception converter; the stand-in's calls do not fail.
package e.e.b.a.d.n;

public class r {
    public interface b_2 {
    }

    public static final b_2 a = new b_2() {
    };
}
