// Stand-in for the chart library's line data.
package e.d.b.a.e;

import e.d.b.a.h.b.e_2;

import java.util.ArrayList;
import java.util.Arrays;

public class i extends f_2<e_2> {
    public i(e_2... sets) {
        super(new ArrayList<>(Arrays.asList(sets)));
    }
}
