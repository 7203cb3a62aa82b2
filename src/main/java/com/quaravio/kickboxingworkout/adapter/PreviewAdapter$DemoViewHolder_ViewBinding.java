/*
 * Connects one preview row to a PreviewAdapter.DemoViewHolder. The constructor looks up each
 * required view by id and stores it in the holder's fields. It routes taps on the delete icon, the
 * detail icon and the row container to the holder's single onClick, which tells them apart by view
 * id. ButterKnife.bind, called in the holder's constructor, finds this class by the holder's class
 * name and runs this constructor. The view references kept here let unbind detach those listeners
 * again.
 */
package com.quaravio.kickboxingworkout.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravio.kickboxingworkout.R;

public class PreviewAdapter$DemoViewHolder_ViewBinding implements Unbinder {
    public PreviewAdapter.DemoViewHolder target;
    public View deleteView;
    public View detailView;
    public View containerView;

    /**
     * Each required lookup throws, naming the quoted field or method, if the id is absent, so
     * demo_item_layout must contain all seven ids used here.
     */
    public PreviewAdapter$DemoViewHolder_ViewBinding(final PreviewAdapter.DemoViewHolder target, View source) {
        this.target = target;
        View view;
        target.mDemoExercise = Utils.findRequiredViewAsType(source, R.id.img_exercise, "field 'mDemoExercise'", ImageView.class);
        target.mDragHandle = Utils.findRequiredViewAsType(source, R.id.drag_handle, "field 'mDragHandle'", ImageView.class);
        // The delete and detail icons are both a field and a click target, so each view is fetched
        // once untyped for the listener and then cast for the field.
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'mDelete' and method 'onClick'");
        target.mDelete = Utils.castView(view, R.id.img_delete, "field 'mDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_detail, "field 'mDetail' and method 'onClick'");
        target.mDetail = Utils.castView(view, R.id.img_detail, "field 'mDetail'", ImageView.class);
        detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mExerciseName = Utils.findRequiredViewAsType(source, R.id.txt_my_workout_name, "field 'mExerciseName'", TextView.class);
        target.mReps = Utils.findRequiredViewAsType(source, R.id.txt_exercise_time, "field 'mReps'", TextView.class);
        // The container has no holder field; it is kept here only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        PreviewAdapter.DemoViewHolder target = this.target;
        // The first call clears target, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDemoExercise = null;
        target.mDragHandle = null;
        target.mDelete = null;
        target.mDetail = null;
        target.mExerciseName = null;
        target.mReps = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
        detailView.setOnClickListener(null);
        detailView = null;
        containerView.setOnClickListener(null);
        containerView = null;
    }
}
