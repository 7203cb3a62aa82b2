/*
 * Click handler tied to one reminder. On click it cancels that reminder's alarms and deletes its
 * row from the reminder table by id. It then reloads every reminder from the database into the
 * owning fragment's adapter and refreshes the list.
 */
package app.fragment;

import android.view.View;

import com.quaravio.kickboxingworkout.receiver.AlarmReceiver;

import app.kickboxing.data.AppDatabase;
import app.kickboxing.model.Reminder;

import java.util.List;

public class ReminderDeleteListener implements View.OnClickListener {

    public final Reminder reminder;
    public final ReminderFragment.ReminderAdapter owner;

    public ReminderDeleteListener(ReminderFragment.ReminderAdapter owner, Reminder reminder) {
        this.owner = owner;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View v) {
        AlarmReceiver.cancelAlarms(owner.getFragment().context, reminder);

        AppDatabase reminderDb = owner.getFragment().reminderDb;

        int id = reminder.id;
        reminderDb.db.delete("reminder", "id = " + id, null);

        // Reload
        ReminderFragment.ReminderAdapter adapter = owner.getFragment().adapter;
        // The adapter's list is cleared and refilled in place, so the adapter keeps the same list
        // object and only needs a full redraw.
        List<Reminder> reminders = owner.getFragment().reminderDb.getReminders();
        adapter.reminders.clear();
        adapter.reminders.addAll(reminders);
        adapter.notifyDataSetChanged();
    }
}
