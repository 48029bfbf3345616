package app.ui.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list spacing: the first item gets the edge spacing on top, items are separated by the
 * item spacing, and the last item gets the edge spacing at the bottom.
 */
public final class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int itemSpacing;
    public final int edgeSpacing;

    public VerticalSpacingDecoration(int itemSpacing, int edgeSpacing) {
        this.itemSpacing = itemSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view);
        if (position == 0) {
            rect.top = this.edgeSpacing;
            if (recyclerView.getAdapter().getItemCount() == 1) {
                rect.bottom = 0;
                return;
            } else {
                rect.bottom = this.itemSpacing;
                return;
            }
        }
        if (position == recyclerView.getAdapter().getItemCount() - 1) {
            rect.top = 0;
            rect.bottom = this.edgeSpacing;
        } else {
            rect.top = 0;
            rect.bottom = this.itemSpacing;
        }
    }
}
