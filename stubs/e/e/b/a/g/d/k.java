// Stand-in for Google Fit's Application: a(packageName).
package e.e.b.a.g.d;

public class k {
    public final String packageName;

    k(String packageName) {
        this.packageName = packageName;
    }

    public static k a(String packageName) {
        return new k(packageName);
    }
}
