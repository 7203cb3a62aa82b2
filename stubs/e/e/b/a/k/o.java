// Stand-in for a Task: a(result) completes it; b queues listeners that d() runs once done.
package e.e.b.a.k;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class o {
    public boolean done;
    public Object result;
    public Exception failure;
    public final Listeners b = new Listeners();

    public void a(Object result) {
        this.result = result;
        done = true;
        d();
    }

    public void d() {
        if (!done) return;
        for (Consumer<o> l : b.list) l.accept(this);
        b.list.clear();
    }

    public static class Listeners {
        final List<Consumer<o>> list = new ArrayList<>();

        /**
         * Only queues; a Play services task runs listeners added after completion at once.
         */
        public void a(Consumer<o> listener) {
            list.add(listener);
        }
    }
}
