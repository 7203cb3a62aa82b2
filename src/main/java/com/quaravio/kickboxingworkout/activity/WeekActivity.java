/*
 * Lists a plan's days through WeekAdapter and opens the chosen one. onCreate takes the parcelable
 * PLAN extra and gives the adapter the day total and this activity as click listener. onResume
 * refreshes the adapter's current day from the saved progress for plan.id. A click stores the day,
 * loads the day plans named by plan.plan, and starts PreviewActivity, or RestTimeActivity when
 * that day has no plan or no steps; both receive the same PLAN.
 */
package com.quaravio.kickboxingworkout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.q.y;

import com.quaravio.kickboxingworkout.KickBoxingApplication;
import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.adapter.WeekAdapter;

import app.kickboxing.data.PrefsStore;
import app.kickboxing.model.CategoryItem;
import app.kickboxing.model.WorkoutPlan;

import java.util.List;
import java.util.Locale;

/**
 * The weeks of a day plan (type 1, "PLAN"): days up to the plan's progress are done, the next one
 * is current. A day opens its preview, or the rest screen when it has no exercises.
 */
public class WeekActivity extends AppCompatActivity implements WeekAdapter.WeekClickListener {

    public CategoryItem plan;
    public PrefsStore prefs;
    public WeekAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        prefs = new PrefsStore(this);
        plan = getIntent().getExtras().getParcelable("PLAN");
        setTitle(plan.name);
        adapter = new WeekAdapter();
        adapter.totalDays = plan.total;
        adapter.listener = this;
        RecyclerView weekList = findViewById(R.id.rc_week);
        weekList.setLayoutManager(new LinearLayoutManager(this));
        weekList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // progress moves when a day is finished, so it is read again on every return
        adapter.currentDay = prefs.getPlanProgress(plan.id);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onWeekClicked(int day) {
        // commit writes synchronously, so the day is stored before the next screen starts.
        prefs.editor.putInt("CURRENT_DAY_WORKOUT", day);
        prefs.editor.commit();
        List<WorkoutPlan> days = KickBoxingApplication.get(this).repository.loadWorkoutPlans(plan.plan);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PLAN", plan);
        Intent intent;
        // day is 1-based, so day 5 reads index 4. A day beyond the loaded list (day 5 with 4
        // plans) also counts as rest, and the short-circuit keeps get from running out of range.
        if (day > days.size() || days.get(day - 1).steps.isEmpty()) {
            intent = new Intent(this, RestTimeActivity.class);
        } else {
            intent = new Intent(this, PreviewActivity.class);
            // Only the preview receives DAY, converted to the 0-based index.
            bundle.putInt("DAY", day - 1);
        }
        intent.putExtras(bundle);
        startActivity(intent);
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
