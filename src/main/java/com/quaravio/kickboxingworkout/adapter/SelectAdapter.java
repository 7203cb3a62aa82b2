/*
 * Lists exercises to choose from. Each row shows the exercise's name, type and animation, a
 * checkbox in mode 0, and a premium marker for premium exercises when the user is not a premium
 * member. Tapping a row flips its checkbox, records the choice in selected by the exercise's own
 * index, and reports the change to the ExerciseSelectListener. Tapping the detail icon reports
 * only the index. The list starts empty and is filled through the public exercises field.
 */
package com.quaravio.kickboxingworkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quaravio.kickboxingworkout.R;

import app.kickboxing.data.PrefsStore;
import app.kickboxing.model.ExerciseItem;

import java.util.ArrayList;
import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectViewHolder> {

    public Context context;
    public List<ExerciseItem> exercises;
    public ExerciseSelectListener listener;
    public int mode;
    public boolean[] selected;
    public PrefsStore prefsStore;

    public SelectAdapter(Context context, int mode, ExerciseSelectListener listener) {
        // selected is indexed by ExerciseItem.index, not by row, so every exercise index must stay
        // below the array's length, or binding and tapping throw ArrayIndexOutOfBoundsException.
        this.selected = new boolean[106];
        this.context = context;
        this.mode = mode;
        this.exercises = new ArrayList<>();
        this.listener = listener;
        for (int i = 0; i < this.selected.length; i++) {
            this.selected[i] = false;
        }
        // Read on every bind to check the stored premium flag.
        prefsStore = new PrefsStore(context);
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_select_exericse_item_layout, viewGroup, false);
        return new SelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectViewHolder holder, int i) {
        ExerciseItem exercise = exercises.get(i);

        holder.mExerciseName.setText(exercise.name);
        // getIdentifier returns 0 when no raw resource carries the video's name.
        int imageResource = context.getResources().getIdentifier("" + exercise.video, "raw", context.getPackageName());

        Glide.with(context)
                .load(imageResource)
                .into(holder.mDemoExercise);

        // Mode 0 shows the selection checkbox
        if (mode == 0) {
            holder.mCbExercise.setVisibility(View.VISIBLE);
        } else {
            holder.mCbExercise.setVisibility(View.GONE);
        }
        holder.mType.setText(exercise.type);

        // Check state comes from selected by exercise index, so a recycled row shows its current
        // exercise's state rather than the previous one's.
        holder.mCbExercise.setChecked(selected[exercise.index]);

        // The marker shows when premium is 1 and the stored "PREMIUM_MEMBER" flag is false or
        // missing.
        if (exercise.premium == 1 && !prefsStore.prefs.getBoolean("PREMIUM_MEMBER", false)) {
            holder.lnPremium.setVisibility(View.VISIBLE);
        } else {
            holder.lnPremium.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    /**
     * Each callback receives ExerciseItem.index, not the row position.
     */
    public interface ExerciseSelectListener {
        void onExerciseChecked(int id);

        void onExerciseUnchecked(int id);

        void onDetailClicked(int id);
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_exercise)
        public ImageView mDemoExercise;

        @BindView(R.id.txt_my_workout_name)
        public TextView mExerciseName;

        @BindView(R.id.cb_exercise)
        public CheckBox mCbExercise;

        @BindView(R.id.txt_exercise_type)
        public TextView mType;

        @BindView(R.id.ln_premium)
        public View lnPremium;

        public SelectViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.container, R.id.img_detail})
        public void onClick(View view) {
            int position = getAdapterPosition();

            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            final ExerciseItem exercise = exercises.get(position);

            switch (view.getId()) {
                case R.id.container:
                    // The listener hears the change before the box toggles, so an unchecked box
                    // reports onExerciseChecked. Outside mode 0 the hidden box still toggles and
                    // selected still updates.
                    if (!mCbExercise.isChecked()) {
                        if (listener != null)
                            listener.onExerciseChecked(exercise.index);
                    } else {
                        if (listener != null)
                            listener.onExerciseUnchecked(exercise.index);
                    }
                    mCbExercise.setChecked(!mCbExercise.isChecked());

                    // Read back after the toggle, so selected matches what the checkbox now shows.
                    selected[exercise.index] = mCbExercise.isChecked();

                    break;

                case R.id.img_detail:
                    if (listener != null)
                        listener.onDetailClicked(exercise.index);
                    break;
            }

        }

    }
}
