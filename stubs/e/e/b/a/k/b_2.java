// Stand-in for OnFailureListener.
package e.e.b.a.k;

public interface b_2 {
    /**
     * Empty default body here; in Play services onFailure is abstract.
     */
    default void a(Exception e) {
    }
}
