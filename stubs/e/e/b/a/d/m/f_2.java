// Stand-in for a pending result: the stand-in's calls are done (and succeeded) when made, so a
// listener hears at once.
package e.e.b.a.d.m;

import e.e.b.a.d.n.c0;

public class f_2 {
    public void a(c0 listener) {
        listener.a(this);
    }
}
