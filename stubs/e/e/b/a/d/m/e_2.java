// Stand-in for the Google API client: a(call) runs a Fit insert at once into the in-memory store,
// where, as in Fit, one identifier names one session: an insert under a stored one replaces it.
package e.e.b.a.d.m;

import e.e.b.a.h.g.m0;

public class e_2 {
    public f_2 a(m0 call) {
        e.e.b.a.g.a.store.removeIf(stored -> stored.session.identifier.equals(call.b.session.identifier));
        e.e.b.a.g.a.store.add(call.b);
        return new f_2();
    }
}
