/*
 * Two static helpers: one seeds a StringBuilder with the given text, and the other returns what
 * new c_2.a().a() builds.
 */
package app.common.util.helper;

import e.e.b.a.a.c_2;

public class AppUtil {

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * A plain banner ad request.
     */
    public static c_2 buildAdRequest() {
        return new c_2.a().a();
    }
}
