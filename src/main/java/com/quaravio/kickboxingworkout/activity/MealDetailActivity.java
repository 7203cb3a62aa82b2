/*
 * Shows one diet day. It reads the DAY extra, loads the diet list from the application's
 * repository and inflates one item_meal row per meal into a LinearLayout, with that meal's recipes
 * one per line. After the rows are built it writes the done flag for that day to the preferences,
 * so the day counts as done even if the user leaves at once.
 */
package com.quaravio.kickboxingworkout.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c.q.y;

import com.quaravio.kickboxingworkout.KickBoxingApplication;
import com.quaravio.kickboxingworkout.R;

import app.kickboxing.data.PrefsStore;
import app.kickboxing.model.DietDay;
import app.kickboxing.model.Meal;

import java.util.Locale;

/**
 * One diet day ("DAY", from 1) of the chosen diet: its meals and their recipes. Opening it marks
 * the day done.
 */
public class MealDetailActivity extends AppCompatActivity {

    public int day;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // DAY is 1-based and must lie between 1 and the number of diet days, because it is used as
        // day - 1 below; a missing extra reads as 0 and would index -1.
        day = getIntent().getExtras().getInt("DAY");
        setTitle(getString(R.string.txt_day_num) + " " + day);
        DietDay dietDay = KickBoxingApplication.get(this).repository.loadDiets().get(day - 1);
        LinearLayout mealList = findViewById(R.id.layout_meals);
        // Rows are built once, with no recycling, which suits the few meals of one day.
        for (Meal meal : dietDay.meals) {
            // Inflated against mealList so the row gets its layout params, but with attach false,
            // so addView below is the only place it is added.
            View view = getLayoutInflater().inflate(R.layout.item_meal, mealList, false);
            ((TextView) view.findViewById(R.id.txt_meal_name)).setText(meal.name);
            ((TextView) view.findViewById(R.id.txt_recipes)).setText(TextUtils.join("\n", meal.recipes));
            mealList.addView(view);
        }
        // Runs only after loading and inflating succeed, so a failure in either leaves the day
        // unmarked.
        new PrefsStore(this).setDietDone(day, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // APP_LANGUAGE cut to two letters ("pt_BR" gives "pt"); shorter values use the device's
        String lang = new PrefsStore(newBase).getAppLanguage();
        super.attachBaseContext(y.a(newBase, lang.length() > 2 ? lang.substring(0, 2) : Locale.getDefault().getLanguage()));
    }
}
