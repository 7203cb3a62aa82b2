// Stand-in for the chart library's utils: a(dp) in pixels.
package e.d.b.a.l;

import android.content.res.Resources;

public class i {
    public static float a(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
