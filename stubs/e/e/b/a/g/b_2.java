// Stand-in for Google Fit's FitnessOptions: scopes holds "data type name:access" (0 read, 1 write).
package e.e.b.a.g;

import com.google.android.gms.fitness.data.DataType;

import java.util.HashSet;
import java.util.Set;

public class b_2 {
    public final Set<String> scopes;

    b_2(Set<String> scopes) {
        this.scopes = scopes;
    }

    public static a a() {
        return new a();
    }

    public static class a {
        final Set<String> scopes = new HashSet<>();

        /**
         * Keeps any access value; Fit's builder accepts only 0 (read) or 1 (write).
         */
        public a a(DataType type, int access) {
            scopes.add(type.b + ":" + access);
            return this;
        }

        public b_2 a() {
            return new b_2(scopes);
        }
    }
}
