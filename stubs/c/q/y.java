// Stand-in for static helpers of several libraries: a locale context and Google sign-in.
// Sign-in rule: no account until the app requests Fit permissions; that request starts a consent
// intent (action CONSENT) for the caller's request code and stands for the user's consent, so
// from then on a(Context) gives the account and the requested options count as granted. A
// refusal is the app's own path (its onActivityResult). Tests may reset signedIn and granted.
package c.q;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import e.e.b.a.g.b_2;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class y {
    public static final String CONSENT = "stand_in.fit.CONSENT";
    public static Account signedIn;
    public static final Set<String> granted = new HashSet<>();

    /** The context with the language's locale ("en", "pt_BR"); empty gives the same context. */
    public static Context a(Context context, String language) {
        if (language == null || language.isEmpty()) return context;
        String[] parts = language.split("_");
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]));
        return context.createConfigurationContext(config);
    }

    /** Last signed-in account. */
    public static Account a(Context context) {
        return signedIn;
    }

    /** Has permissions. */
    public static boolean a(Account account, b_2 options) {
        return account != null && granted.containsAll(options.scopes);
    }

    /** Requests permissions. */
    public static void a(Activity activity, int requestCode, Account account, b_2 options) {
        signedIn = new Account("user@stand.in", "com.google");
        granted.addAll(options.scopes);
        activity.startActivityForResult(new Intent(CONSENT), requestCode);
    }
}
