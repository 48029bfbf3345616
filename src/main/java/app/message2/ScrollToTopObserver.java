/*
 * Keeps a reversed chat list at its newest end: inserts at the front scroll back to position 0.
 */
package app.message2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// FIXME : notifyItemInserted(0) 될 때만 동작하도록?
public final class ScrollToTopObserver extends RecyclerView.AdapterDataObserver {
    public final LinearLayoutManager layoutManager;

    public ScrollToTopObserver(LinearLayoutManager lm) {
        layoutManager = lm;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        // Scrolls only if the view was near the front: inserting 2 items with first visible
        // position 2 scrolls, at 5 it doesn't.
        if (positionStart == 0 && layoutManager.findFirstVisibleItemPosition() <= itemCount) {
            layoutManager.scrollToPosition(0);
        }
    }
}
