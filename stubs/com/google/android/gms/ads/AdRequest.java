// Stand-in for the ad SDK's AdRequest: wraps the short-named request c_2.
package com.google.android.gms.ads;

import e.e.b.a.a.c_2;

public class AdRequest {
    public final c_2 a;

    AdRequest(c_2 a) {
        this.a = a;
    }

    public static class Builder {
        final c_2.a b = new c_2.a();

        public Builder addTestDevice(String id) {
            b.a.d.add(id);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(b.a());
        }
    }
}
