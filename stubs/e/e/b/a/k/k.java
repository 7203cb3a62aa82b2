// Stand-in for a task's success listener entry: runs it on its executor if the task succeeded.
package e.e.b.a.k;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class k implements Consumer<o> {
    final Executor executor;
    final c_2 listener;

    public k(Executor executor, c_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(o task) {
        if (task.failure == null) executor.execute(() -> listener.a(task.result));
    }
}
