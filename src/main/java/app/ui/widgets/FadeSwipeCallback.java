/*
 * Turns RecyclerView drag and swipe gestures into calls on an ItemTouchAdapter and fades a row as
 * it is swiped sideways. A drag reports the source and target adapter positions to onItemMove, and
 * a finished swipe reports the row's position to onItemDismiss. When the adapter says it is not
 * editable, no row can move at all. After any gesture ends, clearView restores full opacity and
 * notifies holders that implement ItemTouchViewHolder.
 */
package app.ui.widgets;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.kickboxing.core.widgets.ItemTouchAdapter;

public class FadeSwipeCallback extends ItemTouchHelper.Callback {
    public final ItemTouchAdapter adapter;

    public FadeSwipeCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning 0 turns off both dragging and swiping for every row, not just for this one.
        if (!adapter.isEditable()) return 0;
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was accepted, so it goes on tracking the
        // dragged row from its new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // a swipe: fade the item out as it moves
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Opacity falls in step with the distance swiped: with a 400px wide row and dX of
            // -100, alpha is 1 - 100/400 = 0.75, and it reaches 0 at a full row width in either
            // direction.
            float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            // The row is moved here by hand because super.onChildDraw, which would otherwise do
            // it, is skipped in this branch.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // A swipe that is cancelled part-way would otherwise leave the view partly transparent
        // when it is reused for another row.
        viewHolder.itemView.setAlpha(1);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
    }
}
