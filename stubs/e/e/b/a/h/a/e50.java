// Stand-in for the ad SDK's initialiser: a().a(context, appId) does nothing (ads are offline).
package e.e.b.a.h.a;

import android.content.Context;

public class e50 {
    static final e50 INSTANCE = new e50();

    public static e50 a() {
        return INSTANCE;
    }

    public void a(Context context, String appId) {
    }
}
