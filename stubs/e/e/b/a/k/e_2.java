// Stand-in for a TaskCompletionSource: a is its task.
package e.e.b.a.k;

public class e_2<T> {
    public final o a = new o();
}
