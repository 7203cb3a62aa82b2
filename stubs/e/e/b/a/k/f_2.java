// Stand-in for the task executors: a runs at once on the calling thread.
package e.e.b.a.k;

import java.util.concurrent.Executor;

public class f_2 {
    public static final Executor a = Runnable::run;
}
