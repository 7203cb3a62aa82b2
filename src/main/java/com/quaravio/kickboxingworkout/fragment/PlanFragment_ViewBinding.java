/*
 * Binds PlanFragment's plan list and its three summary labels. It also wires four tiles that start
 * activities straight from the binding: diet, skill selection with an extra, report and history.
 * The tile views are kept so unbind can clear their listeners. unbind also nulls the four fields,
 * and only its first call succeeds.
 */
package com.quaravio.kickboxingworkout.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.activity.DietActivity;
import com.quaravio.kickboxingworkout.activity.HistoryActivity;
import com.quaravio.kickboxingworkout.activity.ReportActivity;
import com.quaravio.kickboxingworkout.activity.SelectExerciseActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlanFragment_ViewBinding implements Unbinder {
  public PlanFragment target;
  public View viewMealPlan;

  public View viewSkill;

  public View viewReport;

  public View viewHistory;

  public PlanFragment_ViewBinding(final PlanFragment target, View source) {
    this.target = target;
    View view;
    // Each lookup throws, quoting its description, if the id is missing from the layout.
    target.mPlanRc = Utils.findRequiredViewAsType(source, R.id.rc_plan, "field 'mPlanRc'", RecyclerView.class);
    target.mMinutes = Utils.findRequiredViewAsType(source, R.id.txt_minute, "field 'mMinutes'", TextView.class);
    target.mWorkouts = Utils.findRequiredViewAsType(source, R.id.txt_workout_total, "field 'mWorkouts'", TextView.class);
    target.mCalories = Utils.findRequiredViewAsType(source, R.id.txt_calories, "field 'mCalories'", TextView.class);
    // The quoted method name appears only in the error raised when ln_meal_plan is missing; the
    // click is handled inline below.
    view = Utils.findRequiredView(source, R.id.ln_meal_plan, "method 'goMealPlan'");
    viewMealPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the fragment's context, so the fragment must still be attached when the tile is
        // tapped.
        target.startActivity(new Intent(target.getContext(), DietActivity.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_skill, "method 'goAllSkill'");
    viewSkill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Puts an int extra named PARENT with value 1 in a bundle, then attaches it to the intent.
        Intent intent = new Intent(target.getContext(), SelectExerciseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("PARENT", 1);
        intent.putExtras(bundle);
        target.startActivity(intent);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_report, "method 'goReport'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startActivity(new Intent(target.getContext(), ReportActivity.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_history, "method 'goHistory'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startActivity(new Intent(target.getContext(), HistoryActivity.class));
      }
    });
  }

  @Override
  public void unbind() {
    PlanFragment target = this.target;
    // A repeated unbind throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlanRc = null;
    target.mMinutes = null;
    target.mWorkouts = null;
    target.mCalories = null;

    // Removing the listeners drops the captured fragment from the four tiles.
    viewMealPlan.setOnClickListener(null);
    viewMealPlan = null;
    viewSkill.setOnClickListener(null);
    viewSkill = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
  }
}
