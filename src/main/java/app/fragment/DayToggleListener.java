/*
 * Sets or clears one bit of the owning ReminderFragment's selectedDays mask when a weekday
 * checkbox changes; for example, dayIndex 2 adds or removes the value 4.
 */
package app.fragment;

import android.widget.CompoundButton;

public class DayToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ReminderFragment fragment;
    public final int dayIndex;

    public DayToggleListener(ReminderFragment fragment, int dayIndex) {
        this.fragment = fragment;
        this.dayIndex = dayIndex;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
        if (value)
            fragment.selectedDays |= (1 << dayIndex);
        else
            fragment.selectedDays &= ~(1 << dayIndex);
    }
}
