package c.k.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Stand-in for the short name of FragmentManager: wraps the real one. */
public class k {
    public final FragmentManager m;

    public k(FragmentManager m) {
        this.m = m;
    }

    /** findFragmentByTag */
    public Fragment a(String tag) {
        return m.findFragmentByTag(tag);
    }
}
