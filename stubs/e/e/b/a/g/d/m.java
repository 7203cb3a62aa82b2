// Stand-in for a Google Fit lookup: a(type, index) is the type's field at index.
package e.e.b.a.g.d;

import com.google.android.gms.fitness.data.DataType;

public class m {
    public static c_2 a(DataType type, int index) {
        return type.c_4.get(index);
    }
}
