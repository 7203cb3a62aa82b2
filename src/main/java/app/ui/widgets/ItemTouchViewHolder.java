package app.ui.widgets;

/**
 * Holders implementing this get touch-state callbacks; FadeSwipeCallback calls onItemClear on
 * them.
 */
public interface ItemTouchViewHolder {

    void onItemSelected();

    void onItemClear();

}
