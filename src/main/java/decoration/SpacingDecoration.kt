package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a grid of [columnCount] columns: [horizontalSpacing] pixels between neighbouring
 * columns (split so every cell keeps the same width, none at the outer edges) and
 * [verticalSpacing] pixels above every row but the first.
 */
class SpacingDecoration(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val columnCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || columnCount <= 0) return
        val column = position % columnCount
        outRect.left = column * horizontalSpacing / columnCount
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / columnCount
        outRect.top = if (position >= columnCount) verticalSpacing else 0
    }
}
