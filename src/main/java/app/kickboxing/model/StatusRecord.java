/*
 * A plain holder of one user_status row, with the same three values AppDatabase.insertStatus
 * takes.
 */
package app.kickboxing.model;

/**
 * A row of the user_status table: date is a day number (days since the epoch), weight in kg,
 * height in cm.
 */
public class StatusRecord {
    public int date;
    public float weight;
    public float height;
}
