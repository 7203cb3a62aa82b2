// Stand-in for the ad SDK's interstitial. Ads are offline here: every load ends in the listener's
// onAdFailedToLoad, a() (is loaded) is false and b() (show) does nothing.
package e.e.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public class g {
    public String unitId;
    public AdListener listener;

    public g(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Unlike the SDK's loadAd, no IllegalStateException when no unit id is set.
     */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(2); // network error
        });
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
