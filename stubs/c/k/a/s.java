package c.k.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** Stand-in for the short name of FragmentTransaction: wraps the real one. */
public abstract class s {
    public final FragmentTransaction t;

    public s(FragmentTransaction t) {
        this.t = t;
    }

    /** replace */
    public s a(int containerViewId, Fragment fragment, String tag) {
        t.replace(containerViewId, fragment, tag);
        return this;
    }

    /** commit */
    public int a() {
        return t.commit();
    }
}
