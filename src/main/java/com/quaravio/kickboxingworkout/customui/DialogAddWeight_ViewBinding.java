/*
 * Binds a DialogAddWeight to its inflated layout. The constructor finds each required view under
 * the given root and stores the five unit labels and the two text inputs in the dialog's fields.
 * Clicks on those labels and on the enter and cancel buttons all go to the dialog's single
 * onClick, which receives the clicked view. The clicked views are also kept here so unbind can
 * detach their listeners. unbind works once; a second call throws because target is already null.
 */
package com.quaravio.kickboxingworkout.customui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quaravio.kickboxingworkout.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DialogAddWeight_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public DialogAddWeight target;
  /**
   * Views that carry a click listener, kept only so unbind can remove it.
   */
  public View viewKg;

  public View viewLbs;

  public View viewInc;

  public View viewCm;

  public View viewFt;

  public View viewEnterWeight;

  public View viewCancelWeight;

  public DialogAddWeight_ViewBinding(final DialogAddWeight target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws, quoting the description string, if the id is not under source, so
    // the layout must contain every id used here.
    view = Utils.findRequiredView(source, R.id.txt_kg, "field 'mKg' and method 'onClick'");
    target.mKg = Utils.castView(view, R.id.txt_kg, "field 'mKg'", TextView.class);
    viewKg = view;
    // Butter Knife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap reaches onClick once.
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
    view = Utils.findRequiredView(source, R.id.txt_inc, "field 'mInc' and method 'onClick'");
    target.mInc = Utils.castView(view, R.id.txt_inc, "field 'mInc'", TextView.class);
    viewInc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cm, "field 'mCm' and method 'onClick'");
    target.mCm = Utils.castView(view, R.id.txt_cm, "field 'mCm'", TextView.class);
    viewCm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ft, "field 'mFt' and method 'onClick'");
    target.mFt = Utils.castView(view, R.id.txt_ft, "field 'mFt'", TextView.class);
    viewFt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The inputs get no listener, so no view handle is stored for them.
    target.edtWeight = Utils.findRequiredViewAsType(source, R.id.edt_weight, "field 'edtWeight'", EditText.class);
    target.edtHeight = Utils.findRequiredViewAsType(source, R.id.edt_height, "field 'edtHeight'", EditText.class);
    // The enter and cancel buttons only get a listener; the dialog has no field for them.
    view = Utils.findRequiredView(source, R.id.btn_enter_weight, "method 'onClick'");
    viewEnterWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_weight, "method 'onClick'");
    viewCancelWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogAddWeight target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above, before it reaches the
    // null view handles.
    this.target = null;

    // Nulling the dialog's fields drops its references to the views it no longer owns.
    target.mKg = null;
    target.mLbs = null;
    target.mInc = null;
    target.mCm = null;
    target.mFt = null;
    target.edtWeight = null;
    target.edtHeight = null;

    // Removing each listener drops the anonymous class, which holds the captured dialog.
    viewKg.setOnClickListener(null);
    viewKg = null;
    viewLbs.setOnClickListener(null);
    viewLbs = null;
    viewInc.setOnClickListener(null);
    viewInc = null;
    viewCm.setOnClickListener(null);
    viewCm = null;
    viewFt.setOnClickListener(null);
    viewFt = null;
    viewEnterWeight.setOnClickListener(null);
    viewEnterWeight = null;
    viewCancelWeight.setOnClickListener(null);
    viewCancelWeight = null;
  }
}
