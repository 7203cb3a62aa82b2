// Stand-in for a Google Fit lookup: a(name) is the known data type of that name, else null.
package e.e.b.a.g.d;

import com.google.android.gms.fitness.data.DataType;

public class s {
    public static DataType a(String name) {
        // Only two names resolve here; Fit's table has many more data types.
        return name.equals(DataType.m.b) ? DataType.m : name.equals(DataType.p.b) ? DataType.p : null;
    }
}
