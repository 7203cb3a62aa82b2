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

import d.b.b_2;
import d.b.c_2;

/**
 * Fills the activity's bound fields from its layout. This needs setContentView to have run first,
 * as it does in onCreate.
 */
public class DietActivity_ViewBinding implements Unbinder {

    public DietActivity target;
    public View shoppingListButton;

    public DietActivity_ViewBinding(final DietActivity target, View source) {
        this.target = target;
        target.mMealRc = c_2.b(source, R.id.rc_diet, "field 'mMealRc'", RecyclerView.class);
        target.mBanner = c_2.b(source, R.id.img_banner, "field 'mBanner'", ImageView.class);
        target.mProgressDiet = c_2.b(source, R.id.plan_progressBar, "field 'mProgressDiet'",
               ProgressBar.class);
        target.mProgressTxt = c_2.b(source, R.id.txt_plan_progress, "field 'mProgressTxt'", TextView.class);
        target.mAdBanner = c_2.b(source, R.id.adView, "field 'mAdBanner'", AdView.class);
        // The shopping list button is not stored on the activity. This field holds it only to
        // attach the listener, and a tap always opens ShoppingListActivity.
        shoppingListButton = c_2.a(source, R.id.btn_shopping_list, "method 'onClick'");
        shoppingListButton.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.startActivity(new Intent(target, ShoppingListActivity.class));
            }
        });
    }

    @Override
    public void unbind() {
        DietActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMealRc = null;
        target.mBanner = null;
        target.mProgressDiet = null;
        target.mProgressTxt = null;
        target.mAdBanner = null;

        shoppingListButton.setOnClickListener(null);
        shoppingListButton = null;
    }
}
