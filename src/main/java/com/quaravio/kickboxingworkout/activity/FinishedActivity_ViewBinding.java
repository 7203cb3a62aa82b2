/*
 * Connects a FinishedActivity to its layout. The constructor finds the ad banner, the four counter
 * text views and the Google Fit switch, failing on a missing or mistyped view, then attaches a
 * check listener to the switch and debounced click listeners to the share, home and workout-again
 * buttons, all of which call target.onClick. The views are kept in fields so unbind can detach
 * each listener; unbind clears everything once and throws if called a second time.
 */
package com.quaravio.kickboxingworkout.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import c.q.y;

import com.quaravio.kickboxingworkout.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.fitness.data.DataType;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import e.e.b.a.g.b_2;

public class FinishedActivity_ViewBinding implements Unbinder {
  public FinishedActivity target;

  public View googleFitSwitchView;

  public View shareButtonView;

  public View homeButtonView;

  public View workoutAgainButtonView;

  public FinishedActivity_ViewBinding(final FinishedActivity target, View source) {
    this.target = target;

    View view;
    target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdBanner'", AdView.class);
    target.txtCompleted = Utils.findRequiredViewAsType(source, R.id.txt_completed, "field 'txtCompleted'", TextView.class);
    target.txtExerciseCount = Utils.findRequiredViewAsType(source, R.id.txt_exercise_count, "field 'txtExerciseCount'", TextView.class);
    target.txtCalCount = Utils.findRequiredViewAsType(source, R.id.txt_kcal_count, "field 'txtCalCount'", TextView.class);
    target.txtTimeCount = Utils.findRequiredViewAsType(source, R.id.txt_time_count, "field 'txtTimeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_google_fit, "field 'mSWGoogleFit' and method 'onCheckedChanged'");
    target.mSWGoogleFit = Utils.castView(view, R.id.sw_google_fit, "field 'mSWGoogleFit'", Switch.class);
    googleFitSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (button.getId() == R.id.sw_google_fit) {
          // Turning the switch on unchecks it first, then either starts the code-999 request,
          // answered in the activity's onActivityResult, or calls saveToGoogleFit, which checks it
          // again. The setChecked(false) call re-enters this listener with isChecked false, so the
          // off branch also stores Fit as disabled.
          if (isChecked) {
            // Stays off until Google Fit access is confirmed
            target.mSWGoogleFit.setChecked(false);
            b_2.a builder = b_2.a();
            builder.a(DataType.m, 1);
            builder.a(DataType.m, 0);
            builder.a(DataType.p, 1);
            b_2 fitnessOptions = builder.a();
            if (!y.a(y.a(target), fitnessOptions)) {
              target.settings.setGoogleFitEnabled(false);
              y.a(target, 999, y.a(target), fitnessOptions);
            } else {
              target.saveToGoogleFit();
            }
          } else {
            // Switching off only updates the stored setting.
            target.settings.setGoogleFitEnabled(false);
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    shareButtonView = view;
    // Each debouncing listener passes the clicked view on, so onClick tells the three buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onClick'");
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_workout_again, "method 'onClick'");
    workoutAgainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FinishedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdBanner = null;
    target.txtCompleted = null;
    target.txtExerciseCount = null;
    target.txtCalCount = null;
    target.txtTimeCount = null;
    target.mSWGoogleFit = null;

    ((CompoundButton) googleFitSwitchView).setOnCheckedChangeListener(null);
    googleFitSwitchView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    workoutAgainButtonView.setOnClickListener(null);
    workoutAgainButtonView = null;
  }
}
