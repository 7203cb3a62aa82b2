/*
 * Connects a SelectAdapter.SelectViewHolder to its row layout. The constructor stores five
 * required views in the holder's fields. It forwards taps on the row container and the detail icon
 * to the holder's onClick, which branches on the view id. unbind clears those fields and detaches
 * the listeners, and it may run only once.
 */
package com.quaravio.kickboxingworkout.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravio.kickboxingworkout.R;

public class SelectAdapter$SelectViewHolder_ViewBinding implements Unbinder {
    public SelectAdapter.SelectViewHolder target;
    public View containerView;
    public View detailView;

    /**
     * Each lookup throws, naming the quoted field or method, if its id is missing from
     * custom_select_exericse_item_layout.
     */
    public SelectAdapter$SelectViewHolder_ViewBinding(final SelectAdapter.SelectViewHolder target, View source) {
        this.target = target;
        View view;
        target.mDemoExercise = Utils.findRequiredViewAsType(source, R.id.img_exercise, "field 'mDemoExercise'", ImageView.class);
        target.mExerciseName = Utils.findRequiredViewAsType(source, R.id.txt_my_workout_name, "field 'mExerciseName'", TextView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.txt_exercise_type, "field 'mType'", TextView.class);
        target.mCbExercise = Utils.findRequiredViewAsType(source, R.id.cb_exercise, "field 'mCbExercise'", CheckBox.class);
        // lnPremium stays a plain View because the holder only toggles its visibility.
        target.lnPremium = Utils.findRequiredView(source, R.id.ln_premium, "field 'lnPremium'");
        view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The detail icon has no holder field; like the container, it is kept here only so unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.img_detail, "method 'onClick'");
        detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        SelectAdapter.SelectViewHolder target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDemoExercise = null;
        target.mExerciseName = null;
        target.mType = null;
        target.mCbExercise = null;
        target.lnPremium = null;

        // After this the container and detail icon no longer reach the holder.
        containerView.setOnClickListener(null);
        containerView = null;
        detailView.setOnClickListener(null);
        detailView = null;
    }
}
