/*
 * Binds the diet screen's views. The constructor finds the meal grid, banner image, progress bar,
 * progress text and ad view and stores them in the activity's fields. It then sets the shopping
 * list button to start ShoppingListActivity. unbind clears those fields and the listener and may
 * run only once.
 */
package com.quaravio.kickboxingworkout.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quaravio.kickboxingworkout.R;
import com.google.android.gms.ads.AdView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DietActivity_ViewBinding implements Unbinder {

    public DietActivity target;
    public View shoppingListButton;

    public DietActivity_ViewBinding(final DietActivity target, View source) {
        this.target = target;
        target.mMealRc = Utils.findRequiredViewAsType(source, R.id.rc_diet, "field 'mMealRc'", RecyclerView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'mBanner'", ImageView.class);
        target.mProgressDiet = Utils.findRequiredViewAsType(source, R.id.plan_progressBar, "field 'mProgressDiet'",
               ProgressBar.class);
        target.mProgressTxt = Utils.findRequiredViewAsType(source, R.id.txt_plan_progress, "field 'mProgressTxt'", TextView.class);
        target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdBanner'", AdView.class);
        // The button is kept only in this binding, not in the activity, so that unbind can remove
        // its listener; findRequiredView fails if the layout lacks the button.
        shoppingListButton = Utils.findRequiredView(source, R.id.btn_shopping_list, "method 'onClick'");
        shoppingListButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.startActivity(new Intent(target, ShoppingListActivity.class));
            }
        });
    }

    @Override
    public void unbind() {
        DietActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMealRc = null;
        target.mBanner = null;
        target.mProgressDiet = null;
        target.mProgressTxt = null;
        target.mAdBanner = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        shoppingListButton.setOnClickListener(null);
        shoppingListButton = null;
    }
}
