// Stand-in for the ad SDK's ad request (d: test device ids) and its builder a (a() builds).
package e.e.b.a.a;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<String> d = new ArrayList<>();

    public static class a {
        public final c_2 a = new c_2();

        public c_2 a() {
            return a;
        }
    }
}
