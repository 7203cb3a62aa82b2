/*
 * Connects an ExerciseDetailActivity to the views under a given root view. The constructor looks
 * up the video view and the two text views by id and stores them in the activity's fields, failing
 * when a view is missing or has the wrong type. unbind clears those fields once and throws if it
 * is called again.
 */
package com.quaravio.kickboxingworkout.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.customui.CustomVideoView;

import butterknife.internal.Utils;

public class ExerciseDetailActivity_ViewBinding implements Unbinder {
  public ExerciseDetailActivity target;

  public ExerciseDetailActivity_ViewBinding(ExerciseDetailActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", CustomVideoView.class);
    target.mExerciseName = Utils.findRequiredViewAsType(source, R.id.txt_my_workout_name, "field 'mExerciseName'", TextView.class);
    target.mExerciseDescription = Utils.findRequiredViewAsType(source, R.id.txt_exercise_description, "field 'mExerciseDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    ExerciseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mExerciseName = null;
    target.mExerciseDescription = null;
  }
}
