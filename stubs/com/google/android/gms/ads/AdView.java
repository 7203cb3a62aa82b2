// Stand-in for the ad SDK's banner view. Ads are offline here: every load ends in the listener's
// onAdFailedToLoad (posted, so a listener set after the load hears it).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import e.e.b.a.a.c_2;

public class AdView extends FrameLayout {
    public AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        a(request.a);
    }

    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(2); // network error
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
