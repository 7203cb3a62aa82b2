/*
 * Shows a rest screen for the plan passed in the PLAN extra. Its finish button stores the day
 * reached in that plan and then leaves the screen. When ads are allowed, it loads a banner and an
 * interstitial. Leaving can show the interstitial first, and backPending lets onResume finish the
 * back navigation when the user returns.
 */
package com.quaravio.kickboxingworkout.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quaravio.kickboxingworkout.R;
import com.google.android.gms.ads.AdView;

import app.common.util.helper.AppUtil;
import app.kickboxing.core.ads.BannerAdListener;
import app.kickboxing.core.callback.RestInterstitialListener;
import app.kickboxing.data.PrefsStore;
import app.kickboxing.model.CategoryItem;
import e.e.b.a.a.c_2;
import e.e.b.a.a.g;

public class RestTimeActivity extends AppCompatActivity implements View.OnClickListener {

  /**
   * Set only when leaving was deferred to show the interstitial; onResume reads it and clears it.
   */
  public boolean backPending = false;
  public AdView adView;
  public CategoryItem plan;
  public PrefsStore prefs;
  public g interstitialAd;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_rest_time);
    prefs = new PrefsStore(this);
    // Requires the PLAN extra; plan.id is used in onClick.
    this.plan = getIntent().getExtras().getParcelable("PLAN");
    findViewById(R.id.btn_finish).setOnClickListener(this);
    adView = findViewById(R.id.adView);
    adView.setVisibility(View.GONE);
    if (prefs.showAds() && prefs.isSplashOk()) {
      c_2 adRequest = AppUtil.buildAdRequest();
      adView.a(adRequest);
      adView.setAdListener(new BannerAdListener(this));
    }
    interstitialAd = new g(this);
    if (prefs.showAds() && prefs.isSplashOk()) {
      interstitialAd.a(getString(R.string.ad_interstitial_unit_id));
      interstitialAd.a(new c_2.a().a());
      interstitialAd.a(new RestInterstitialListener(this));
    }
  }


  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.btn_finish) {
      // Only forward progress is saved: the stored day for this plan is replaced only when the
      // current day is larger.
      if (prefs.getCurrentDayWorkout() > prefs.getSavedDayWorkout(plan.id)) {
        prefs.saveDayWorkout(plan.id, prefs.getCurrentDayWorkout());
      }
      onBackPressed();
    }
  }

  @Override
  public void onBackPressed() {
    g interstitial = interstitialAd;
    if (interstitial == null || !interstitial.a()) {
      super.onBackPressed();
      return;
    }
    // leave the screen once the interstitial is closed (see onResume)
    backPending = true;
    interstitialAd.b();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    if (menuItem.getItemId() != android.R.id.home) {
      return super.onOptionsItemSelected(menuItem);
    }
    onBackPressed();
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (backPending) {
      backPending = false;
      // Calls super directly, so the interstitial is not considered again on this second pass.
      super.onBackPressed();
    }
  }
}
