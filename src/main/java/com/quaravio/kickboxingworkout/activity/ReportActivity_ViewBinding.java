/*
 * Assigns ReportActivity's two chart fields from the given view by id, and throws through
 * Utils.findRequiredViewAsType if a view is missing or has another type. unbind clears both fields
 * again.
 */
package com.quaravio.kickboxingworkout.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quaravio.kickboxingworkout.R;
import com.github.mikephil.charting.charts.LineChart;

import butterknife.internal.Utils;

public class ReportActivity_ViewBinding implements Unbinder {

  public ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity reportActivity, View view) {
    this.target = reportActivity;
    reportActivity.mChart = Utils.findRequiredViewAsType(view, R.id.line_chart, "field 'mChart'", LineChart.class);
    reportActivity.mBmiChart = Utils.findRequiredViewAsType(view, R.id.line_chart_bmi, "field 'mBmiChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.mBmiChart = null;
  }
}
