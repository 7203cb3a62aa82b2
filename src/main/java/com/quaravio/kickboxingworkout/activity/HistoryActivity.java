/*
 * Lists every stored workout record in a RecyclerView, newest first. onCreate loads all records
 * from the application's database once and sorts them in place by their time text parsed as a
 * long. It then attaches the inner HistoryAdapter, which reads the shared records list and
 * dateFormat field on every bind. There is no onResume, so the list is not reloaded while the
 * screen stays open. The up arrow finishes the screen.
 */
package com.quaravio.kickboxingworkout.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.q.y;

import com.quaravio.kickboxingworkout.KickBoxingApplication;
import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.model.HistoryWorkoutObject;

import app.kickboxing.data.PrefsStore;
import app.kickboxing.model.WorkoutRecord;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The stored workouts, newest first: plan name, date, workout time and calories.
 */
public class HistoryActivity extends AppCompatActivity {

    public List<WorkoutRecord> records;
    /**
     * Shared by every row bind: day/month/year with a 24-hour clock, in the device locale and time
     * zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.txt_history);
        // This list becomes the adapter's data and is sorted in place on the next line, so the
        // list the database returns has to be mutable.
        records = KickBoxingApplication.get(this).database.getWorkoutRecords();
        // time is epoch milliseconds as text
        Collections.sort(records, (a, b) -> Long.compare(Long.parseLong(b.time), Long.parseLong(a.time)));
        // The comparator takes b before a, which gives descending order; a time that is not a
        // number throws NumberFormatException here, before any row is shown.
        RecyclerView historyList = findViewById(R.id.rc_history);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(new HistoryAdapter());
    }

    /**
     * Home is the up arrow enabled in onCreate; it just finishes, returning to whichever screen
     * started this one. Other items get the default handling.
     */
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

    /**
     * Inner, non-static class, so it reads the activity's records and dateFormat directly; records
     * must be loaded before the adapter is attached, because getItemCount reads it.
     */
    public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {

        @Override
        public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
        }

        @Override
        public void onBindViewHolder(HistoryHolder holder, int position) {
            WorkoutRecord record = records.get(position);
            HistoryWorkoutObject workout = record.getWorkout();
            // Treated as seconds: 90 shows as 01:30, and 3600 as 60:00, since minutes are not
            // wrapped into hours.
            int seconds = workout.getWorkoutTime();
            holder.name.setText(workout.namePlan);
            // Same parse as the sort in onCreate, so any time that reaches a bind has already
            // parsed once.
            holder.date.setText(dateFormat.format(new Date(Long.parseLong(record.time))));
            holder.time.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            // Printed as is with a unit suffix, e.g. 55 becomes "55 kcal".
            holder.calories.setText(record.calories + " kcal");
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        /**
         * Looks up its four text views once per inflated row, so rebinding while scrolling does no
         * view lookups.
         */
        public class HistoryHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public TextView date;
            public TextView time;
            public TextView calories;

            public HistoryHolder(View view) {
                super(view);
                name = view.findViewById(R.id.txt_plan_name);
                date = view.findViewById(R.id.txt_date);
                time = view.findViewById(R.id.txt_time);
                calories = view.findViewById(R.id.txt_calories);
            }
        }
    }
}
