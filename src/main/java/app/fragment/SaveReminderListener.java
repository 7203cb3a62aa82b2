package app.fragment;

import android.content.DialogInterface;

import app.kickboxing.model.Reminder;

import com.quaravio.kickboxingworkout.receiver.AlarmReceiver;

import java.util.List;

public class SaveReminderListener implements DialogInterface.OnClickListener {

    public final ReminderFragment fragment;
    public final Reminder reminder;

    public SaveReminderListener(ReminderFragment fragment, Reminder reminder) {
        this.fragment = fragment;
        this.reminder = reminder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            // The dialog's checkboxes edited the fragment's mask, so it is copied onto the
            // reminder here, after the old days' alarms are cancelled.
            AlarmReceiver.cancelAlarms(fragment.context, reminder);
            reminder.days = fragment.selectedDays;

            // An id of -1 marks a reminder that is not stored yet
            if (reminder.id == -1) {
                reminder.id = fragment.reminderDb.insertReminder(reminder);
            } else {
                fragment.reminderDb.updateReminder(reminder);
            }

            // The alarm is scheduled after the insert, so a new reminder already carries its
            // stored id.
            AlarmReceiver.scheduleAlarms(fragment.context, reminder);
            ReminderFragment.ReminderAdapter adapter = fragment.adapter;
            // The whole list is reloaded so the new or changed row appears.
            List<Reminder> reminders = fragment.reminderDb.getReminders();
            adapter.reminders.clear();
            adapter.reminders.addAll(reminders);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure is only printed and not rethrown.
            e.printStackTrace();
        }
    }
}
