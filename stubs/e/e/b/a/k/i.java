// Stand-in for a task's failure listener entry: runs it on its executor if the task failed.
package e.e.b.a.k;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class i implements Consumer<o> {
    final Executor executor;
    final b_2 listener;

    public i(Executor executor, b_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void accept(o task) {
        if (task.failure != null) executor.execute(() -> listener.a(task.failure));
    }
}
