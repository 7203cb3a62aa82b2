package c.a.k;

import androidx.appcompat.app.ActionBar;

/** Stand-in for the short name of ActionBar: wraps the real one. */
public class a {
    public final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void c(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setTitle */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }
}
