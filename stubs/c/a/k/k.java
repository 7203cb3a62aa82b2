package c.a.k;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the short name of AppCompatActivity: a real AppCompatActivity (through c.k.a.f_2,
 * which gives r()).
 */
public class k extends c.k.a.f_2 {
    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar */
    public a v() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new a(bar);
    }
}
