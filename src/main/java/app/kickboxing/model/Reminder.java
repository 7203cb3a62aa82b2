/*
 * A plain holder matching one reminder row, which AppDatabase fills and writes field by field.
 */
package app.kickboxing.model;

/**
 * A row of the reminder table: time as text, days a bit mask (bit 0 the first day), enabled 0/1.
 */
public class Reminder {
    public int id;
    public String time;
    public int days;
    public int enabled;
}
