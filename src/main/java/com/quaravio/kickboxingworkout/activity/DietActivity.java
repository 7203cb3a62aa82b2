/*
 * Shows a 30-day diet plan as a three-column grid of day cells, with a banner image, a progress
 * bar and a days-left label. onCreate counts the finished days from PrefsStore, and the progress
 * view and the grid both read those same done flags. Tapping a cell opens MealDetailActivity for
 * that day. onRestart finishes the activity and launches it again, so returning to this screen or
 * resetting the plan rebuilds everything from the stored flags. When every day is done, a dialog
 * offers to clear all the flags.
 */
package com.quaravio.kickboxingworkout.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.q.y;

import com.quaravio.kickboxingworkout.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import app.common.util.helper.AppUtil;
import app.kickboxing.core.ads.BannerAdListener;
import app.kickboxing.data.PrefsStore;
import e.e.b.a.a.c_2;

import java.util.Locale;

public class DietActivity extends AppCompatActivity {

    @BindView(R.id.rc_diet)
    public RecyclerView mMealRc;

    @BindView(R.id.img_banner)
    public ImageView mBanner;

    @BindView(R.id.plan_progressBar)
    public ProgressBar mProgressDiet;

    @BindView(R.id.txt_plan_progress)
    public TextView mProgressTxt;

    @BindView(R.id.adView)
    public AdView mAdBanner;
    public DietAdapter mealAdapter;

    public PrefsStore dietTracker;

    public int completedDays;

    /**
     * Number of plan days: it sets the grid size, the progress maximum and the total that days
     * left are counted from.
     */
    private static final int DAYS_COUNT = 30;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dietTracker = new PrefsStore(this);

        int days = 0;
        // Checks every index from 0 through DAYS_COUNT inclusive, so 31 flags are read, while the
        // grid itself shows only days 1 to 30.
        for (int i = 0; i <= DAYS_COUNT; i++) {
            if (dietTracker.isDietDone(i)) {
                days++;
            }
        }
        completedDays = days;

        //set banner
        Glide.with(getApplicationContext())
                .load(Uri.parse("file:///android_asset/image/diet_banner.jpg"))
                .into(mBanner);

        //set recycle view
        mealAdapter = new DietAdapter();
        // Three columns lay the 30 cells out as ten rows.
        mMealRc.setLayoutManager(new GridLayoutManager(this, 3));
        mMealRc.setAdapter(mealAdapter);
        mMealRc.setNestedScrollingEnabled(false);

        //progress view
        mProgressDiet.setMax(DAYS_COUNT);
        mProgressDiet.setProgress(completedDays);
        // Days left is the total minus the finished count; for example, 12 finished days gives "18
        // " followed by the day-left string.
        mProgressTxt.setText(AppUtil.newStringBuilder("")
                .append(DAYS_COUNT - completedDays).append(" ")
                .append(getString(R.string.txt_day_left))
                .toString());
        // The reset dialog appears only when the finished count exactly equals the total.
        if (DAYS_COUNT == completedDays) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Finish!!!\nAre you want to reset?");
            builder.setPositiveButton(getString(R.string.txt_ok), (dialog, which)
                            -> {
                        for (int i = 0; i <= DAYS_COUNT; i++) {
                            dietTracker.setDietDone(i, false);
                        }
                        // Calling onRestart here finishes this instance and starts it again with
                        // the same intent, so the cleared flags are reloaded and the progress
                        // starts from zero.
                        this.onRestart();
            });
            builder.setNegativeButton(getString(R.string.txt_cancel),null);


            builder.show();
        }

        //Load view ads
        mAdBanner.setVisibility(View.GONE);
        // The banner stays hidden unless both preference checks pass; only then is an ad request
        // built and a BannerAdListener attached.
        if (dietTracker.showAds() && dietTracker.isSplashOk()) {
            c_2 adRequest = AppUtil.buildAdRequest();
            mAdBanner.a(adRequest);
            mAdBanner.setAdListener(new BannerAdListener(this));
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Copies the base context's current configuration into the override but keeps the
        // override's own uiMode, so uiMode is the only setting taken from the override.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        String lang = PreferenceManager.getDefaultSharedPreferences(newBase)
                .getString("APP_LANGUAGE", "");

        // A stored value longer than two characters is cut to its first two, so "en_US" becomes
        // "en". An empty value, or one of two characters or fewer, falls back to the device's
        // default language.
        if (!lang.isEmpty() && lang.length() > 2) {
            lang = lang.substring(0, 2);
        } else {
            lang = Locale.getDefault().getLanguage();
        }
        super.attachBaseContext(y.a(newBase, lang));
    }



    @Override
    public void onRestart() {
        // The system calls onRestart when the user comes back after this activity was stopped, for
        // example from a meal detail. Finishing and relaunching here recounts the finished days
        // and redraws the grid.
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    public static void openMealDetail(DietActivity dietActivity, int dayIndex) {
        Intent go = new Intent(dietActivity, MealDetailActivity.class);
        Bundle b = new Bundle();
        // Grid positions start at 0 but days start at 1, so position 4 is sent as DAY 5.
        b.putInt("DAY", dayIndex + 1);
        go.putExtras(b);
        dietActivity.startActivity(go);
    }

    public class DietAdapter extends RecyclerView.Adapter<DietAdapter.DietViewHolder> {

        @Override
        public DietViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.diet_item_layout, null);
            return new DietViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DietViewHolder holder, int position) {
            holder.mDay.setText(getString(R.string.txt_day_num) + " "+ (position + 1));
            // Flags are looked up by day number, not position, so position 0 reads day 1's flag. A
            // finished day shows the icon and the done background; any other day gets the plain
            // background.
            if (dietTracker.isDietDone(position + 1)){
                holder.mIconDone.setVisibility(View.VISIBLE);
                holder.bg.setBackgroundResource(R.drawable.bg_round_rect_done);
            }else {
                holder.mIconDone.setVisibility(View.INVISIBLE);
                holder.bg.setBackgroundResource(R.drawable.bg_round_rect);
            }
        }

        @Override
        public int getItemCount() {
            // The grid always has DAYS_COUNT cells, however many of them are finished.
            return DAYS_COUNT;
        }

        public class DietViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_diet_day)
            public TextView mDay;

            @BindView(R.id.rl_diet)
            public View bg;

            @BindView(R.id.img_diet_done)
            public ImageView mIconDone;

            public DietViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }

            // Opens the meal detail of the tapped day; called from the view binding.
            protected void onClick() {
                DietActivity dietActivity = DietActivity.this;
                openMealDetail(dietActivity, getAdapterPosition());
            }
        }
    }
}
