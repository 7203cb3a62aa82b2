/*
 * Holds the main screen and, on every interstitial close, passes that screen's interstitialAd a
 * newly built c_2, as RestInterstitialListener does for the rest screen.
 */
package app.kickboxing.workout;

import com.google.android.gms.ads.AdListener;
import com.quaravio.kickboxingworkout.MainActivity;

import e.e.b.a.a.c_2;

/**
 * The main screen's interstitial listener: loads the next ad once one is closed.
 */
public class AdLoadListener extends AdListener {
    public MainActivity activity;

    public AdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.a(new c_2.a().a());
    }
}
