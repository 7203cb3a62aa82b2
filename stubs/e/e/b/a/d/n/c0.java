// Stand-in for the listener that completes a task from a pending result (with no result: Void).
package e.e.b.a.d.n;

import e.e.b.a.d.m.f_2;
import e.e.b.a.k.e_2;

public class c0 {
    final e_2<?> source;

    public c0(f_2 pending, e_2<?> source, d0 resultConverter, r.b_2 statusConverter) {
        this.source = source;
    }

    public void a(f_2 done) {
        source.a.a(null);
    }
}
