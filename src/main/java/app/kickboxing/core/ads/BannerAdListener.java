/*
 * Holds the activity it is given. On each onAdLoaded callback it finds R.id.adView in that
 * activity's current layout and makes it visible, so that layout must contain the view.
 */
package app.kickboxing.core.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.quaravio.kickboxingworkout.R;

/**
 * Shows the activity's banner (R.id.adView), hidden until then, once an ad has loaded.
 */
public class BannerAdListener extends AdListener {
    public Activity activity;

    public BannerAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.findViewById(R.id.adView).setVisibility(View.VISIBLE);
    }
}
