/*
 * Lets the user pick exercises from the repository list, which can be narrowed by category menu
 * toggles or by a name search. The chosen ids go back to the caller. Filtering and search both
 * replace the adapter's exercises list and notify the adapter, while the full list stays in
 * exercises. Check and uncheck callbacks from SelectAdapter keep selectedActions and the title
 * count in step. onBackPressed returns that list in ADD_ACTIONS with result code -1.
 */
package com.quaravio.kickboxingworkout.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.q.y;

import com.quaravio.kickboxingworkout.KickBoxingApplication;
import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.adapter.SelectAdapter;
import com.google.android.gms.ads.AdView;

import app.common.util.helper.AppUtil;
import app.kickboxing.core.ads.BannerAdListener;
import app.kickboxing.data.PlanRepository;
import app.kickboxing.data.PrefsStore;
import app.kickboxing.model.ExerciseItem;
import e.e.b.a.a.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SelectExerciseActivity extends AppCompatActivity implements SelectAdapter.ExerciseSelectListener, SearchView.OnQueryTextListener {

  public SelectAdapter adapter;
  public AdView adView;
  public ActionBar actionBar;
  public List<ExerciseItem> exercises;
  public RecyclerView exerciseList;
  public Bundle extras;
  /**
   * Order matters: filterExercises tests bit i of the mask for categoryLabels[i], so punch is 1,
   * kick 2, move 4, stretch 8 and warm-up 16, the same values onOptionsItemSelected sets.
   */
  public Integer[] categoryLabels = new Integer[]{R.string.txt_punch, R.string.txt_kick, R.string.txt_move, R.string.txt_stretch, R.string.txt_warm};
  public PrefsStore prefs;
  public PlanRepository mRepository;
  public ArrayList<Integer> selectedActions;
  /**
   * Bit mask of enabled categories, using the bit layout given for categoryLabels.
   */
  public int filterFlags;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_select_exercise);
    prefs = new PrefsStore(this);
    actionBar = getSupportActionBar();
    selectedActions = new ArrayList<>();
    exerciseList = findViewById(R.id.rc_select_exercise);
    exerciseList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    Bundle extras = getIntent().getExtras();
    this.extras = extras;
    // The repository, exercises and adapter are set up only when the intent carries extras.
    if (extras != null) {
      int parent = extras.getInt("PARENT");
      // A PARENT of 0 selects the select-exercise title and any other value the plain exercise
      // title; the same value is also passed to SelectAdapter.
      setTitle(getString(parent == 0 ? R.string.txt_select_exercise : R.string.txt_exercise));
      mRepository = KickBoxingApplication.get(this).repository;
      exercises = mRepository.loadExercises();
      adapter = new SelectAdapter(this, parent, this);
      exerciseList.setAdapter(adapter);
      // every category filter starts enabled
      filterFlags = 63;
      filterExercises(63);
    }
    adView = findViewById(R.id.adView);
    adView.setVisibility(View.GONE);
    if (prefs.showAds() && prefs.isSplashOk()) {
      c_2 adRequest = AppUtil.buildAdRequest();
      adView.a(adRequest);
      adView.setAdListener(new BannerAdListener(this));
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_select_exercise, menu);
    menu.findItem(R.id.mn_punch).setChecked(true);
    menu.findItem(R.id.mn_kick).setChecked(true);
    menu.findItem(R.id.mn_move).setChecked(true);
    menu.findItem(R.id.mn_warm_up).setChecked(true);
    menu.findItem(R.id.mn_stretch).setChecked(true);
    SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
    searchView.setQueryHint(getString(R.string.txt_search_hint));
    searchView.setOnQueryTextListener(this);
    return true;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // Searches the full exercises list rather than the category-filtered one, with a
    // case-insensitive substring match. An empty query matches every exercise.
    List<ExerciseItem> list = new ArrayList<>();
    Iterator<ExerciseItem> it = this.exercises.iterator();
    while (it.hasNext()) {
      ExerciseItem next = it.next();
      if (next.name.toLowerCase().contains(newText.toLowerCase())) {
        list.add(next);
      }
    }
    SelectAdapter adapter = this.adapter;
    adapter.exercises.clear();
    adapter.exercises.addAll(list);
    adapter.notifyDataSetChanged();
    // Returning false leaves the SearchView's default handling in place.
    return false;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    return false;
  }

  @Override
  public void onExerciseChecked(int id) {
    // Ids are appended in the order they are checked; checking the same id twice stores it twice.
    selectedActions.add(id);
    if (actionBar != null) {
      actionBar.setTitle(AppUtil.newStringBuilder("").append(selectedActions.size()).append(" ").append(getString(R.string.txt_exercise)).toString());
    }
  }

  @Override
  public void onExerciseUnchecked(int id) {
    // indexOf boxes id to an Integer and finds the equal element. remove(int) then drops the first
    // match by its position, not by value.
    int index = selectedActions.indexOf(id);
    if (index >= 0) {
      selectedActions.remove(index);
    }
    if (actionBar != null) {
      actionBar.setTitle(AppUtil.newStringBuilder("").append(selectedActions.size()).append(" ").append(getString(R.string.txt_exercise)).toString());
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    int itemId = menuItem.getItemId();
    if (itemId == android.R.id.home) {
      onBackPressed();
      return true;
    } else if (itemId != R.id.mn_kick) {
      if (itemId != R.id.mn_move) {
        if (itemId != R.id.mn_punch) {
          if (itemId != R.id.mn_stretch) {
            if (itemId != R.id.mn_warm_up) {
              return super.onOptionsItemSelected(menuItem);
            }
            // isChecked() still holds the state before this click, so an unchecked item sets its
            // bit and a checked one clears it. For example, with mask 31, unchecking warm-up gives
            // 31 & -17 = 15.
            filterFlags = !menuItem.isChecked() ? this.filterFlags | 16 : this.filterFlags & -17;
          } else {
            filterFlags = !menuItem.isChecked() ? this.filterFlags | 8 : this.filterFlags & -9;
          }
        } else {
          filterFlags = !menuItem.isChecked() ? this.filterFlags | 1 : this.filterFlags & -2;
        }
      } else {
        filterFlags = !menuItem.isChecked() ? this.filterFlags | 4 : this.filterFlags & -5;
      }
    } else {
      filterFlags = !menuItem.isChecked() ? this.filterFlags | 2 : this.filterFlags & -3;
    }
    filterExercises(this.filterFlags);
    // The check mark is flipped only after the mask has been updated from the old state.
    menuItem.setChecked(!menuItem.isChecked());
    return super.onOptionsItemSelected(menuItem);
  }

  // each bit of flags enables the category at the same index of categoryLabels
  public void filterExercises(int flags) {
    ArrayList<ExerciseItem> filtered = new ArrayList<>();
    // An exercise is added once for each enabled category whose label text its type contains,
    // ignoring case. The labels are string resources, so the match uses the current language's
    // text.
    for (int index = 0; index < categoryLabels.length; index++) {
      if (((flags >> index) & 1) == 1) {
        List<ExerciseItem> all = this.exercises;
        String string = getString(categoryLabels[index]);
        ArrayList<ExerciseItem> matches = new ArrayList<>();
        for (ExerciseItem exercise : all) {
          if (exercise.type.toLowerCase().contains(string.toLowerCase())) {
            matches.add(exercise);
          }
        }
        filtered.addAll(matches);
      }
    }
    // Sorts by the type string in natural String order, which groups exercises of the same type
    // together.
    Collections.sort(filtered, new Comparator<ExerciseItem>() {
      @Override
      public int compare(ExerciseItem first, ExerciseItem second) {
        return first.type.compareTo(second.type);
      }
    });
    SelectAdapter adapter = this.adapter;
    adapter.exercises.clear();
    adapter.exercises.addAll(filtered);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onDetailClicked(int i) {
    Intent intent = new Intent(this, ExerciseDetailActivity.class);
    Bundle bundle = new Bundle();
    // The position i is looked up in the full exercises list.
    bundle.putParcelable("ExerciseObject", exercises.get(i));
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // -1 is Activity.RESULT_OK. The list is filtered again only when request 1111 returns with
    // PREMIUM_MEMBER set to true.
    if (resultCode == -1 && requestCode == 1111 && intent.getExtras().getBoolean("PREMIUM_MEMBER", false)) {
      filterExercises(filterFlags);
    }
  }

  @Override
  public void onBackPressed() {
    Intent intent = getIntent();
    Bundle bundle = new Bundle();
    bundle.putIntegerArrayList("ADD_ACTIONS", selectedActions);
    intent.putExtras(bundle);
    // The caller's own intent is reused to carry ADD_ACTIONS back with RESULT_OK.
    setResult(-1, intent);
    finish();
    super.onBackPressed();
  }

  @Override
  public void applyOverrideConfiguration(Configuration configuration) {
    // Same override as in ReportActivity: only uiMode is kept from the incoming configuration, and
    // the rest comes from the base context.
    if (configuration != null) {
      int uiMode = configuration.uiMode;
      configuration.setTo(getBaseContext().getResources().getConfiguration());
      configuration.uiMode = uiMode;
    }
    super.applyOverrideConfiguration(configuration);
  }

  @Override
  public void attachBaseContext(Context context) {
    String language = "";
    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    language = defaultSharedPreferences.getString("APP_LANGUAGE", language);
    // A saved tag longer than two characters is cut to its first two, so "fr_FR" gives "fr";
    // otherwise the device language is used.
    if (!language.isEmpty() && language.length() > 2) {
      language = language.substring(0, 2);
    } else {
      language = Locale.getDefault().getLanguage();
    }
    super.attachBaseContext(y.a(context, language));
  }
}
