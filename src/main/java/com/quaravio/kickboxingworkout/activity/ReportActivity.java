/*
 * Shows a progress report by totalling duration, calories and count over every stored workout
 * record, then plotting weight and BMI from the user_status table on two line charts. onCreate
 * binds the views, styles both charts and only then calls refreshCharts, which fills them.
 * refreshCharts runs again on each unit change reported by BMIFragment, so the weight label, the
 * kilogram or pound values and the suggested good weight all follow the current unit preference.
 * The language saved in preferences is applied in attachBaseContext before the activity is
 * created.
 */
package com.quaravio.kickboxingworkout.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import c.q.y;

import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.fragment.BMIFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.ads.AdView;

import app.common.util.helper.AppUtil;
import app.kickboxing.core.callback.BmiAxisFormatter;
import app.kickboxing.core.callback.DateAxisFormatter;
import app.kickboxing.core.ads.BannerAdListener;
import app.kickboxing.data.AppDatabase;
import app.kickboxing.data.PrefsStore;
import app.kickboxing.model.StatusRecord;
import app.kickboxing.model.WorkoutRecord;
import e.d.b.a.d.h;
import e.d.b.a.e.f_2;
import e.d.b.a.h.b.e_2;
import e.e.b.a.a.c_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ReportActivity extends AppCompatActivity implements BMIFragment.OnUnitChangeListener {

  public AdView adView;
  @BindView(R.id.line_chart) public LineChart mChart;
  @BindView(R.id.line_chart_bmi) public LineChart mBmiChart;
  public TextView chartYLabel;
  public AppDatabase database;
  public PrefsStore prefs;
  public TextView goodWeightText;
  /**
   * Rows read by the last refreshCharts call; never empty after it returns, because a default
   * entry is added when the table has no rows.
   */
  public List<StatusRecord> statusRecords;
  public List<WorkoutRecord> workoutLogs;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_report);
    // Must follow setContentView so that mChart and mBmiChart are bound before any chart call
    // below uses them.
    ButterKnife.bind(this);
    prefs = new PrefsStore(this);
    database = AppDatabase.getInstance(this, "data.db");
    chartYLabel = findViewById(R.id.txt_chart_y);
    goodWeightText = findViewById(R.id.txt_good_weight);
    TextView minuteText = findViewById(R.id.txt_minute);
    TextView workoutTotalText = findViewById(R.id.txt_workout_total);
    TextView caloriesText = findViewById(R.id.txt_calories);
    // Loaded once here, so the totals below are not recomputed when the unit changes.
    workoutLogs = database.getWorkoutRecords();
    Calendar instance = Calendar.getInstance();
    instance.setTime(new Date());
    instance.add(Calendar.DAY_OF_MONTH, -(instance.get(Calendar.DAY_OF_WEEK) - instance.getFirstDayOfWeek()));
    instance.getTime();
    instance.add(Calendar.DAY_OF_MONTH, 6);
    instance.getTime();
    int workoutSeconds = 0;
    int workoutTotal  = 0;
    int workoutCalories = 0;
    for (WorkoutRecord workoutlog : workoutLogs) {
      Date date = new Date(Long.valueOf(workoutlog.time).longValue());
      // The summed value is treated as seconds by the hour, minute and second split below.
      workoutSeconds += workoutlog.getWorkout().getWorkoutTime();
      workoutCalories += workoutlog.calories;
      workoutTotal += 1;
    }
    // For 3725 seconds: hours is 1, minutes is (3725 % 3600) / 60 = 2 and seconds is 5, shown as
    // 01:02:05.
    int hours = workoutSeconds / 3600;
    int minutes = (workoutSeconds % 3600) / 60;
    int seconds = workoutSeconds % 60;
    minuteText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
    caloriesText.setText(String.format("%d", workoutCalories));
    // The count equals the number of records in workoutLogs.
    workoutTotalText.setText("" + workoutTotal);
    mChart.getDescription().g = "Date";
    mChart.setTouchEnabled(true);
    mChart.setDragDecelerationFrictionCoef(0.9f);
    mChart.setDragEnabled(true);
    mChart.setScaleEnabled(false);
    mChart.setDrawGridBackground(true);
    mChart.setHighlightPerDragEnabled(false);
    mChart.setBackgroundColor(Color.WHITE);
    mChart.a(10.0f, 10.0f, 10.0f, 10.0f);
    mChart.invalidate();
    h xAxis = mChart.getXAxis();
    xAxis.O = h.a.BOTTOM_INSIDE;
    xAxis.a(10.0f);
    xAxis.f = Color.RED;
    xAxis.u = false;
    xAxis.t = true;
    xAxis.f = getResources().getColor(R.color.Black);
    xAxis.w = true;
    xAxis.q = 1.0f;
    xAxis.r = true;


    // DateAxisFormatter turns the x values into labels; those x values are the date fields of the
    // status records.
    xAxis.g = new DateAxisFormatter(this);

    e.d.b.a.d.i axisLeft = mChart.getAxisLeft();
    axisLeft.Q = e.d.b.a.d.i.b_2.INSIDE_CHART;
    axisLeft.f = e.d.b.a.l.a.a();
    axisLeft.t = true;
    axisLeft.r = true;
    axisLeft.c = e.d.b.a.l.i.a(-9.0f);
    axisLeft.f = getResources().getColor(R.color.Black);
    mChart.getAxisRight().a_4 = false;
    //BMI CHART
    mBmiChart.getDescription().g = "Date";
    mBmiChart.setTouchEnabled(true);
    mBmiChart.setDragDecelerationFrictionCoef(2.9f);
    mBmiChart.setDragEnabled(true);
    mBmiChart.setScaleEnabled(false);
    mBmiChart.setDrawGridBackground(true);

    mBmiChart.setBorderColor(getResources().getColor(R.color.Yellow));
    mBmiChart.setHighlightPerDragEnabled(false);
    mBmiChart.setBackgroundColor(Color.WHITE);
    mBmiChart.a(10.0f, 10.0f, 10.0f, 10.0f);
    mBmiChart.invalidate();

    h xAxisBmi = mBmiChart.getXAxis();

    xAxisBmi.O = h.a.BOTTOM_INSIDE;
    xAxisBmi.a(10.0f);
    xAxisBmi.f = Color.RED;
    xAxisBmi.u = true;
    xAxisBmi.t = true;
    xAxisBmi.f = getResources().getColor(R.color.Black);
    xAxisBmi.w = true;
    xAxisBmi.q = 1.0f;
    xAxisBmi.r = true;

    xAxisBmi.g = new BmiAxisFormatter(this);

    e.d.b.a.d.i axisLeftBmi = mBmiChart.getAxisLeft();
    axisLeftBmi.f = e.d.b.a.l.a.a();
    axisLeftBmi.Q = e.d.b.a.d.i.b_2.INSIDE_CHART;
    axisLeftBmi.t = true;
    axisLeftBmi.r = true;
    axisLeftBmi.c = e.d.b.a.l.i.a(-9.0f);
    axisLeftBmi.f = getResources().getColor(R.color.Black);
    mBmiChart.getAxisRight().a_4 = false;
    
    // Both charts must have their axes configured before the first fill. The same rebuild runs
    // again from onUnitChanged.
    refreshCharts();
    adView = findViewById(R.id.adView);
    adView.setVisibility(View.GONE);
    if (prefs.showAds() && prefs.isSplashOk()) {
      c_2 adRequest = AppUtil.buildAdRequest();
      adView.a(adRequest);
      adView.setAdListener(new BannerAdListener(this));
    }
  }

  @SuppressLint("SetTextI18n")
  public final void refreshCharts() {
    // On a repeat call from onUnitChanged the old data sets are cleared before the rebuild; on the
    // first call getData() is null and this step is skipped.
    if (mChart.getData() != null) {
      f_2 chartData = mChart.c;
      List dataSets = chartData.i_2;
      if (dataSets != null) {
        dataSets.clear();
      }
      chartData.a();
      mChart.invalidate();
    }
    chartYLabel.setText(prefs.getWeightUnit());
    ArrayList<StatusRecord> records = new ArrayList<>();
    // If the query fails, records keeps whatever rows were read before the failure, and the
    // exception is only printed.
    try {
      Cursor cursor = database.db.rawQuery("select * from user_status", null);
      if (cursor.moveToFirst()) {
        do {
          StatusRecord record = new StatusRecord();
          // The stored int is used directly as the chart x value for both charts.
          record.date = cursor.getInt(cursor.getColumnIndex("date"));
          record.weight = cursor.getFloat(cursor.getColumnIndex("weight"));
          record.height = cursor.getFloat(cursor.getColumnIndex("height"));
          records.add(record);
        } while (cursor.moveToNext());
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    statusRecords = records;
    // Guarantees at least one record, which the get(size() - 1) calls below rely on.
    if (statusRecords.size() == 0) {
      // default entry for today when nothing has been recorded yet
      StatusRecord status = new StatusRecord();
      // Days since the epoch, so 86,400,000 ms gives day 1, matching the day-number x values.
      status.date = (int) TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis());
      status.weight = 65.0f;
      status.height = 175.0f;

      statusRecords.add(status);
    }
    float maxWeight = 0.0f;
    float minWeight = 1000.0f;
    ArrayList<e.d.b.a.e.h> entries = new ArrayList<>();
    ArrayList<e.d.b.a.e.h> entries2 = new ArrayList<>();
    for (int index = 0; index < statusRecords.size(); index++) {
      float weight = statusRecords.get(index).weight;
      // height is stored in centimetres
      float bmi = (statusRecords.get(index).weight * 10000) / (statusRecords.get(index).height * statusRecords.get(index).height);
      // Only the plotted weight is converted; for example, 65 kg becomes about 143.3 lb.
      if (!prefs.isKg()) {
        weight = statusRecords.get(index).weight * 2.20462f;
      }
      if (weight > maxWeight) {
        maxWeight = weight;
      }
      if (weight < minWeight) {
        minWeight = weight;
      }
      // Each record's weight point and BMI point share the same x, so the two charts line up by
      // date.
      float date = statusRecords.get(index).date;
      entries.add(new e.d.b.a.e.h(date, weight));
      entries2.add(new e.d.b.a.e.h(date, bmi));
    }
    e.d.b.a.e.j lineDataSet = new e.d.b.a.e.j(entries, "");
    lineDataSet.d = e.d.b.a.d.i.a.RIGHT;
    lineDataSet.f(getResources().getColor(R.color.colorWorkout));
    lineDataSet.c(getResources().getColor(R.color.Red));
    lineDataSet.c(2.0f);
    lineDataSet.M = true;
    lineDataSet.k = true;
    lineDataSet.B = 100;
    lineDataSet.z = getResources().getColor(R.color.Red);
    lineDataSet.A = null;
    lineDataSet.u = getResources().getColor(R.color.DarkGreen);
    lineDataSet.N = true;
    f_2<e_2> weightData = new e.d.b.a.e.i(lineDataSet);
    weightData.b(Color.RED);
    weightData.a(9.0f);
    mChart.setData(weightData);
    // At most 20 x units are visible at once. Older points are reached by dragging, since scaling
    // is turned off.
    mChart.setVisibleXRangeMaximum(20.0f);
    // Moves the view to the date of the last record in list order, which is the order the query
    // returned the rows.
    mChart.a(statusRecords.get(statusRecords.size() - 1).date);
    e.d.b.a.e.j lineDataSet2 = new e.d.b.a.e.j(entries2, "");
    lineDataSet2.d = e.d.b.a.d.i.a.RIGHT;
    lineDataSet2.f(getResources().getColor(R.color.Red));
    lineDataSet2.c(getResources().getColor(R.color.Red));
    lineDataSet2.c(2.0f);
    lineDataSet2.M = true;
    lineDataSet2.k = true;
    lineDataSet2.B = 100;
    lineDataSet2.z = getResources().getColor(R.color.Red);
    lineDataSet2.A = null;
    lineDataSet2.u = getResources().getColor(R.color.DarkGreen);
    lineDataSet2.N = true;
    f_2<e_2> bmiData = new e.d.b.a.e.i(lineDataSet2);
    bmiData.b(Color.BLACK);
    bmiData.a(9.0f);
    mBmiChart.setData(bmiData);
    mBmiChart.setVisibleXRangeMaximum(20.0f);
    mBmiChart.a(statusRecords.get(statusRecords.size() - 1).date);
    // Height comes from the CURRENT_HEIGHT preference in centimetres, defaulting to 175, and not
    // from the status records.
    float heightMeters = prefs.prefs.getFloat("CURRENT_HEIGHT",175.0f) / 100.0f;
    // weight for a BMI of 22.9
    float goodWeight = (heightMeters * heightMeters) * 22.9f;
    if (!prefs.isKg()) {
      goodWeight = goodWeight * 2.20462f;
    }
    // The float is concatenated as is, so every decimal Java prints is shown, for example
    // 70.13125.
    goodWeightText.setText(getString(R.string.txt_good_weight) + " " + goodWeight + " " + prefs.getWeightUnit());
  }

  @Override
  public void applyOverrideConfiguration(Configuration configuration) {
    // The incoming override keeps only its own uiMode and takes everything else from the base
    // context's configuration, including the locale chosen in attachBaseContext.
    if (configuration != null) {
      int uiMode = configuration.uiMode;
      configuration.setTo(getBaseContext().getResources().getConfiguration());
      configuration.uiMode = uiMode;
    }
    super.applyOverrideConfiguration(configuration);
  }

  @Override
  public void attachBaseContext(Context context) {
    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    String savedLanguage = defaultSharedPreferences.getString("APP_LANGUAGE", "");
    String language;
    // A saved tag longer than two characters is cut to its first two, so "de_DE" gives "de". A
    // value of two characters or fewer, or none at all, falls back to the device language.
    if (!savedLanguage.isEmpty() && savedLanguage.length() > 2) {
      language = savedLanguage.substring(0, 2);
    } else {
      language = Locale.getDefault().getLanguage();
    }
    super.attachBaseContext(y.a(context, language));
  }

  @Override
  public void onUnitChanged() {
    refreshCharts();
  }
}
