/*
 * Binds one week row of WeekAdapter. The constructor stores five display views in the
 * WeekViewHolder and forwards taps on each of the seven day cells to the holder's onClick, which
 * turns the tapped cell's id into a day number. The day cells have no holder fields, and the seven
 * references here exist only so unbind can detach their listeners. unbind clears the holder's
 * fields and those listeners, and a second call throws.
 */
package com.quaravio.kickboxingworkout.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravio.kickboxingworkout.R;

public class WeekAdapter$WeekViewHolder_ViewBinding implements Unbinder {
    public WeekAdapter.WeekViewHolder target;
    public View day1View;
    public View day2View;
    public View day3View;
    public View day4View;
    public View day5View;
    public View day6View;
    public View day7View;

    /**
     * Each lookup throws, naming the quoted field or method, if its id is missing, so
     * week_item_layout must contain all twelve ids: five display views and day_1 to day_7.
     */
    public WeekAdapter$WeekViewHolder_ViewBinding(final WeekAdapter.WeekViewHolder target, View source) {
        this.target = target;
        View view;
        target.mWeekName = Utils.findRequiredViewAsType(source, R.id.txt_week_name, "field 'mWeekName'", TextView.class);
        target.mCup = Utils.findRequiredViewAsType(source, R.id.img_cup, "field 'mCup'", ImageView.class);
        target.mIconWeek = Utils.findRequiredViewAsType(source, R.id.img_icon_week, "field 'mIconWeek'", ImageView.class);
        // wLink is a plain View because the adapter only sets its background color and visibility.
        target.wLink = Utils.findRequiredView(source, R.id.w_link, "field 'wLink'");
        target.mWeekCount = Utils.findRequiredViewAsType(source, R.id.txt_week_count, "field 'mWeekCount'", TextView.class);
        // All seven day cells get the same forwarding listener; the holder tells them apart by
        // view id. A debounced tap that comes before the main thread re-enables clicks is dropped.
        view = Utils.findRequiredView(source, R.id.day_1, "method 'onClick'");
        day1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.day_2, "method 'onClick'");
        day2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.day_3, "method 'onClick'");
        day3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.day_4, "method 'onClick'");
        day4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.day_5, "method 'onClick'");
        day5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.day_6, "method 'onClick'");
        day6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.day_7, "method 'onClick'");
        day7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        WeekAdapter.WeekViewHolder target = this.target;
        // target is cleared on the first call, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWeekName = null;
        target.mCup = null;
        target.mIconWeek = null;
        target.wLink = null;
        target.mWeekCount = null;

        // Listeners are removed before the references are dropped; afterwards the day cells no
        // longer reach the holder.
        day1View.setOnClickListener(null);
        day1View = null;
        day2View.setOnClickListener(null);
        day2View = null;
        day3View.setOnClickListener(null);
        day3View = null;
        day4View.setOnClickListener(null);
        day4View = null;
        day5View.setOnClickListener(null);
        day5View = null;
        day6View.setOnClickListener(null);
        day6View = null;
        day7View.setOnClickListener(null);
        day7View = null;
    }
}
