/*
 * Holds a Context and, when the dialog button is clicked, starts a view intent for the store page
 * of whatever package is installed.
 */
package app.kickboxing.workout;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * OK on the update dialog: opens the app's store page.
 */
public class UpdateDialogListener implements DialogInterface.OnClickListener {
    public Context context;

    public UpdateDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Started without FLAG_ACTIVITY_NEW_TASK, so the context must be an Activity.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
    }
}
