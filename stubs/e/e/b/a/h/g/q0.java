// Stand-in for Google Fit's data point check tables: g fields that may stay unset (none);
// h.b range per field (calories 0..1e7 kcal); h.a range per data type and field as a rate per
// nanosecond (calories at most 2000 kcal an hour).
package e.e.b.a.h.g;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class q0 {
    public static final Set<String> g = Collections.emptySet();
    public static final q0 h = new q0();

    public final Map<String, s0> b = Collections.singletonMap("calories", new s0(0, 1.0E7));
    public final Map<String, Map<String, s0>> a = Collections.singletonMap("com.google.calories.expended",
            Collections.singletonMap("calories", new s0(0, 2000 / 3.6E12)));
}
