/*
 * Shows the steps of a workout as a reorderable list. Each row displays a step's exercise name,
 * its animation loaded from a raw resource and its duration, and in edit mode it shows a drag
 * handle and a delete icon. Rows are read through WorkoutPlayer.getStep and getExercise. Drags,
 * swipes and delete taps edit workout.sections at currentIndex directly, then notify the adapter
 * of the change. In edit mode a row tap reports the row's position and duration to the
 * ItemMoveListener, and the detail icon opens ExerciseDetailActivity for that step's exercise.
 */
package com.quaravio.kickboxingworkout.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.activity.ExerciseDetailActivity;

import app.kickboxing.model.ExerciseItem;
import app.kickboxing.model.WorkoutPlan;
import app.session.WorkoutPlayer;
import app.kickboxing.core.widgets.ItemTouchAdapter;
import app.ui.widgets.ItemTouchViewHolder;
import app.ui.widgets.OnStartDragListener;

import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.DemoViewHolder>
        implements ItemTouchAdapter {

    public final OnStartDragListener dragStarter;
    public WorkoutPlayer workout;
    public Context context;
    /**
     * editable shows the drag handle and delete icon on each row, makes container taps report to
     * listener, and is returned by isEditable.
     */
    public boolean editable;
    public ItemMoveListener listener;

    public PreviewAdapter(Context context, boolean editable,
                          OnStartDragListener dragStarter,
                          ItemMoveListener listener,
                          WorkoutPlayer workout, int layoutId) {
        this.workout = workout;
        this.dragStarter = dragStarter;
        this.context = context;
        this.editable = editable;
        this.listener = listener;
    }

    @Override
    public DemoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.demo_item_layout, viewGroup, false);

        return new DemoViewHolder(view);
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(final DemoViewHolder holder, @SuppressLint("RecyclerView") int position) {
        WorkoutPlan.SectionStep item = this.workout.getStep(position);
        ExerciseItem exercise = workout.getExercise(item.actionId);
        // Step duration in seconds, shown as mm:ss
        int remainingSeconds = item.time;
        // For 125 seconds, mins is 125 % 3600 / 60 = 2 and secs is 5, giving "x 02:05"; whole
        // hours are dropped, so 3725 also shows 02:05.
        int mins = remainingSeconds % (60 * 60) / 60;
        int secs = remainingSeconds % 60;
        String timeString = String.format("%02d:%02d", mins, secs);

        holder.mReps.setText("x " + timeString);

        // Resolves the raw resource named by the exercise's video value; getIdentifier returns 0
        // when no such resource exists. Glide stores both source and decoded data in its disk
        // cache.
        int imageResource = context.getResources().getIdentifier("" + exercise.video, "raw", context.getPackageName());
        Glide.with(holder.itemView)
                .load(imageResource)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mDemoExercise);

        holder.mExerciseName.setText(exercise.name);

        // Starts a drag as soon as a finger goes down on the handle instead of waiting for a long
        // press; returning false lets the touch reach other handlers too.
        holder.mDragHandle.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dragStarter.onStartDrag(holder);
            }
            return false;
        });


        // Both branches set visibility, so a recycled holder never keeps the state of the row it
        // showed before.
        if (editable) {
            holder.mDragHandle.setVisibility(View.VISIBLE);
            holder.mDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mDragHandle.setVisibility(View.GONE);
            holder.mDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return workout.getExerciseCount();
    }

    // drag and swipe act on the current day's steps, in edit mode only
    @Override
    public boolean isEditable() {
        return editable;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        List<WorkoutPlan.SectionStep> steps = workout.sections.get(workout.currentIndex).steps;
        // remove returns the moved step, which is reinserted at the target; moving 0 to 2 in [A,
        // B, C] gives [B, C] and then [B, C, A].
        steps.add(toPosition, steps.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // as with the delete button, the last step stays: the swiped row comes back
        if (getItemCount() <= 1) {
            // Rebinding the swiped row makes it reappear in place.
            notifyItemChanged(position);
            Toast.makeText(context, "Need at least 1 exercise", Toast.LENGTH_SHORT).show();
            return;
        }
        workout.sections.get(workout.currentIndex).steps.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Receives the tapped row's position and that step's time in seconds.
     */
    public interface ItemMoveListener {
        void onItemMove(int position, int remTime);
    }

    /**
     * Holds one row's views bound by ButterKnife and handles its taps; as an ItemTouchViewHolder
     * it is highlighted while dragged.
     */
    public class DemoViewHolder extends RecyclerView.ViewHolder
            implements ItemTouchViewHolder {

        @BindView(R.id.img_exercise)
        public ImageView mDemoExercise;

        @BindView(R.id.txt_my_workout_name)
        public TextView mExerciseName;

        @BindView(R.id.txt_exercise_time)
        public TextView mReps;

        @BindView(R.id.img_detail)
        public ImageView mDetail;

        @BindView(R.id.drag_handle)
        public ImageView mDragHandle;

        @BindView(R.id.img_delete)
        public ImageView mDelete;

        public DemoViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.container,R.id.img_delete, R.id.img_detail})
        public void onClick(View v) {
            // NO_POSITION means the row is being removed or the data changed before the next
            // layout, so a tap in that window is ignored.
            int pos = getAdapterPosition();

            if (pos == RecyclerView.NO_POSITION)
                return;

            switch (v.getId()) {
                case R.id.container:
                    if(editable){

                        if(listener!=null){
                            WorkoutPlan.SectionStep item = workout.getStep(getAdapterPosition());
                            listener.onItemMove(getAdapterPosition(), item.time);
                        }

                    }



                    break;

                case R.id.img_delete:
                    // A step is removed only while more than one remains, and the removal is
                    // animated for the same position.
                    if(workout.getExerciseCount()>1) {
                        workout.sections.get(workout.currentIndex).steps.remove(getAdapterPosition());
                        PreviewAdapter.this.notifyItemRemoved(getAdapterPosition());
                    }else{
                        Toast.makeText(context, "Need at least 1 exercise", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.img_detail:

                    WorkoutPlan.SectionStep item = workout.getStep(getAdapterPosition());
                    ExerciseItem exercise = workout.getExercise(item.actionId);

                    // Passes the step's exercise as a Parcelable under "ExerciseObject"; this
                    // launch happens only when listener is set.
                    if (listener != null) {
                        Bundle extras = new Bundle();
                        extras.putParcelable("ExerciseObject", exercise);
                        Intent exerciseDetail = new Intent(context, ExerciseDetailActivity.class);
                        exerciseDetail.putExtras(extras);
                        context.startActivity(exerciseDetail);
                    }
                    break;
            }
        }

        /**
         * Grays the row while it is picked up; onItemClear restores a transparent background.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.GRAY);
        }

        @Override
        public void onItemClear() {
            // Clears the selection highlight.
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
