/*
 * Holds the rest screen. Each time an interstitial closes, it passes that screen's interstitialAd
 * field a newly built c_2, the same value AppUtil.buildAdRequest returns.
 */
package app.kickboxing.core.callback;

import com.google.android.gms.ads.AdListener;
import com.quaravio.kickboxingworkout.activity.RestTimeActivity;

import e.e.b.a.a.c_2;

/**
 * The rest screen's interstitial listener: loads the next ad once one is closed.
 */
public class RestInterstitialListener extends AdListener {
    public RestTimeActivity activity;

    public RestInterstitialListener(RestTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.a(new c_2.a().a());
    }
}
