package c.a.k;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** Stand-in for the short name of AlertDialog; only its Builder (a) is named. */
public class j {
    /** The real AlertDialog.Builder with the short button and show names. */
    public static class a extends AlertDialog.Builder {
        public a(Context context) {
            super(context);
        }

        /** setNegativeButton */
        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        /** setPositiveButton */
        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        /** show */
        public AlertDialog b() {
            return show();
        }
    }
}
