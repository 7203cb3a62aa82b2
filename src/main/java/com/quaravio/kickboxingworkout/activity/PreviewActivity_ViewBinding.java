/*
 * Connects the preview screen's view fields to the views in its layout and disconnects them later.
 * The constructor looks up each of the eight ids in the source view and assigns it to the matching
 * field of the target; unbind sets those fields to null and clears the target, so calling unbind a
 * second time throws.
 */
package com.quaravio.kickboxingworkout.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quaravio.kickboxingworkout.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.Utils;

public class PreviewActivity_ViewBinding implements Unbinder {
  public PreviewActivity target;

  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is missing or the view has the
    // wrong type.
    target.mDemoRc = Utils.findRequiredViewAsType(source, R.id.rc_demo, "field 'mDemoRc'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'mBanner'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdBanner'", AdView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.txt_exercise_count, "field 'mTotal'", TextView.class);
    target.mKcal = Utils.findRequiredViewAsType(source, R.id.txt_kcal, "field 'mKcal'", TextView.class);
    target.mExecutionTime = Utils.findRequiredViewAsType(source, R.id.txt_execution_time, "field 'mExecutionTime'", TextView.class);
    target.mPlanLevel = Utils.findRequiredViewAsType(source, R.id.txt_level, "field 'mPlanLevel'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDemoRc = null;
    target.mBanner = null;
    target.mAppBarLayout = null;
    target.mAdBanner = null;
    target.mTotal = null;
    target.mKcal = null;
    target.mExecutionTime = null;
    target.mPlanLevel = null;
  }
}
