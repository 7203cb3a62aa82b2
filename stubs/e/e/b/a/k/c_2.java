// Stand-in for OnSuccessListener.
package e.e.b.a.k;

public interface c_2<T> {
    /**
     * Empty default body here; in Play services onSuccess is abstract.
     */
    default void a(T result) {
    }
}
