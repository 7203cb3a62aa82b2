package app.fragment;

import android.content.Context;
import android.widget.CompoundButton;

import app.kickboxing.data.AppDatabase;
import app.kickboxing.model.Reminder;

import com.quaravio.kickboxingworkout.receiver.AlarmReceiver;

public class ActiveToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ReminderFragment.ReminderAdapter adapter;
    public final Reminder reminder;

    public ActiveToggleListener(ReminderFragment.ReminderAdapter adapter, Reminder reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
        // Keeps the alarm and the stored flag in step. Checking schedules the alarm and stores 1,
        // and unchecking cancels it and stores 0. The in-memory reminder.enabled is not changed.
        ReminderFragment fragment = adapter.getFragment();
        Context context = fragment.context;
        AppDatabase reminderDb;
        if (value) {
            AlarmReceiver.scheduleAlarms(context, reminder);
            reminderDb = fragment.reminderDb;
            reminderDb.setReminderEnabled(reminder.id, 1);
        } else {
            AlarmReceiver.cancelAlarms(context, reminder);
            reminderDb = fragment.reminderDb;
            reminderDb.setReminderEnabled(reminder.id, 0);
        }
    }
}
