package c.k.a;

/** Stand-in for the short name of the transaction class: begins a real transaction. */
public class a extends s {
    public a(k manager) {
        super(manager.m.beginTransaction());
    }
}
