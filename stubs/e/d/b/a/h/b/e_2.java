// Stand-in for the chart library's line data set type: its entries.
package e.d.b.a.h.b;

import e.d.b.a.e.h;

import java.util.List;

public interface e_2 {
    List<h> values();
}
