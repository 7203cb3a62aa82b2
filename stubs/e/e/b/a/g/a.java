// Stand-in for Google Fit's client factory: a(context, account).g is the API client. Inserted
// session requests stay in store (in memory) for a run to read back.
package e.e.b.a.g;

import android.accounts.Account;
import android.content.Context;

import e.e.b.a.d.m.e_2;

import java.util.ArrayList;
import java.util.List;

public class a {
    public static final List<e.e.b.a.g.e.a> store = new ArrayList<>();
    public final e_2 g = new e_2();

    /**
     * Ignores context and account; Fit keeps its data per account.
     */
    public static a a(Context context, Account account) {
        return new a();
    }
}
