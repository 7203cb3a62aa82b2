/*
 * Opens ReminderFragment's edit dialog for the reminder captured at bind time, reaching the
 * fragment through the adapter, so the dialog works on that same Reminder object.
 */
package app.fragment;

import android.view.View;

import app.kickboxing.model.Reminder;

public class EditReminderListener implements View.OnClickListener {
    public final ReminderFragment.ReminderAdapter adapter;
    public final Reminder reminder;

    public EditReminderListener(ReminderFragment.ReminderAdapter adapter, Reminder reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View view) {
        ReminderFragment.showEditDialog(adapter.getFragment(), reminder);
    }
}
