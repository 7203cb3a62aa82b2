/*
 * Adapters implement it to report whether editing is allowed and to take a row moved between
 * positions or removed at one.
 */
package app.kickboxing.core.widgets;

/**
 * An adapter whose rows can be dragged to a new place or swiped away while it is editable.
 */
public interface ItemTouchAdapter {
    boolean isEditable();

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
