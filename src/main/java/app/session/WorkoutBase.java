package app.session;

// WorkoutPlayer's superclass; nothing of it is known, so it is empty.
public class WorkoutBase {
}
