package d.b;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stand-in for the short name of ButterKnife's DebouncingOnClickListener: a(View) is doClick. */
public abstract class b_2 extends DebouncingOnClickListener {
    @Override
    public void doClick(View v) {
        a(v);
    }

    public abstract void a(View v);
}
