/*
 * Connects a BMIFragment to its layout. It assigns seven view fields and sends clicks on the kg
 * and lbs labels, the weight text and the edit label to the fragment's onClick. The four clicked
 * views are kept so unbind can clear their listeners. unbind also nulls every assigned field, and
 * only its first call succeeds.
 */
package com.quaravio.kickboxingworkout.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.customui.BMIView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BMIFragment_ViewBinding implements Unbinder {
  public BMIFragment target;
  public View viewKg;

  public View viewLbs;

  public View viewWeight;

  public View viewEdit;

  public BMIFragment_ViewBinding(final BMIFragment target, View source) {
    this.target = target;
    View view;
    // castView throws if the view found for bmiView is not a BMIView.
    target.bmiView = Utils.findRequiredViewAsType(source, R.id.bmiView, "field 'bmiView'", BMIView.class);
    target.mBmiStatus = Utils.findRequiredViewAsType(source, R.id.txt_status_bmi, "field 'mBmiStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_kg, "field 'mKg' and method 'onClick'");
    target.mKg = Utils.castView(view, R.id.txt_kg, "field 'mKg'", TextView.class);
    viewKg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lbs, "field 'mLbs' and method 'onClick'");
    target.mLbs = Utils.castView(view, R.id.txt_lbs, "field 'mLbs'", TextView.class);
    viewLbs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBmiCal = Utils.findRequiredViewAsType(source, R.id.txt_bmi_cal, "field 'mBmiCal'", TextView.class);
    // The weight text is both stored in a field and clickable, so a tap on it opens the weight
    // dialog through onClick.
    view = Utils.findRequiredView(source, R.id.edt_weight, "field 'edtWeight' and method 'onClick'");
    target.edtWeight = Utils.castView(view, R.id.edt_weight, "field 'edtWeight'", TextView.class);
    // Height is stored only and gets no listener.
    target.edtHeight = Utils.findRequiredViewAsType(source, R.id.edt_height, "field 'edtHeight'", TextView.class);
    viewWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The edit label has no field on the fragment; only its click is wired.
    view = Utils.findRequiredView(source, R.id.txt_edit, "method 'onClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BMIFragment target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmiView = null;
    target.mBmiStatus = null;
    target.mKg = null;
    target.mLbs = null;
    target.mBmiCal = null;
    target.edtWeight = null;
    target.edtHeight = null;

    // Removing the listeners drops the captured fragment from the views.
    viewKg.setOnClickListener(null);
    viewKg = null;
    viewLbs.setOnClickListener(null);
    viewLbs = null;
    viewWeight.setOnClickListener(null);
    viewWeight = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
