/*
 * Binds one diet-day grid cell. The constructor finds the day label, the cell background and the
 * done icon in the inflated item view and stores them in the holder's fields. It also sends taps
 * on the background to the holder's onClick. unbind undoes all of this and may run only once.
 */
package com.quaravio.kickboxingworkout.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quaravio.kickboxingworkout.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DietActivity$DietAdapter$DietViewHolder_ViewBinding implements Unbinder {
    public DietActivity.DietAdapter.DietViewHolder target;

    public View bgView;

    public DietActivity$DietAdapter$DietViewHolder_ViewBinding(final DietActivity.DietAdapter.DietViewHolder target, View source) {
        this.target = target;
        target.mDay = Utils.findRequiredViewAsType(source, R.id.txt_diet_day, "field 'mDay'", TextView.class);
        bgView = Utils.findRequiredView(source, R.id.rl_diet, "field 'bg' and method 'onClick'");
        target.bg = bgView;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap does not open the detail screen twice.
        bgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.mIconDone = Utils.findRequiredViewAsType(source, R.id.img_diet_done, "field 'mIconDone'", ImageView.class);
    }

    @Override
    public void unbind() {
        DietActivity.DietAdapter.DietViewHolder target = this.target;
        // The first call sets target to null, so a second unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDay = null;
        target.bg = null;
        target.mIconDone = null;

        bgView.setOnClickListener(null);
        bgView = null;
    }
}
