package app.ui.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list spacing: the first item gets the edge spacing on its left, the others the item
 * spacing, and the last item also gets the edge spacing on its right.
 */
public final class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int itemSpacing;
    public final int edgeSpacing;

    public HorizontalSpacingDecoration(int itemSpacing, int edgeSpacing) {
        this.itemSpacing = itemSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view);
        recyclerView.getChildViewHolder(view);
        int edgeSpacing = this.edgeSpacing;
        if (position == 0) {
            rect.left = edgeSpacing;
            rect.right = 0;
            if (position == recyclerView.getAdapter().getItemCount() - 1) {
                rect.right = edgeSpacing;
            }
            return;
        }
        int lastPosition = recyclerView.getAdapter().getItemCount() - 1;
        int itemSpacing = this.itemSpacing;
        if (position == lastPosition) {
            rect.left = itemSpacing;
            rect.right = edgeSpacing;
        } else {
            rect.left = itemSpacing;
            rect.right = 0;
        }
    }
}
