// Stand-in for Google Fit's session insert call: the client a and the request b.
package e.e.b.a.h.g;

import e.e.b.a.d.m.e_2;

public class m0 {
    public final e_2 a;
    public final e.e.b.a.g.e.a b;

    public m0(e_2 a, e.e.b.a.g.e.a b) {
        this.a = a;
        this.b = b;
    }
}
