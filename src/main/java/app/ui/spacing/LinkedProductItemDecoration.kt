package app.ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid spacing for the items whose view type is in [viewTypes]: [spacing] between columns and
 * below each row, [edgeSpacing] on the grid's left and right edges; other view types get none.
 * The columns stay of equal width: each of the [spanCount] columns takes the same share of the
 * total horizontal space.
 */
class LinkedProductItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val verticalSpacing: Int,
    private val viewTypes: List<Int>,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val adapter = parent.adapter ?: return
        if (adapter.getItemViewType(position) !in viewTypes) return

        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val column = params?.spanIndex ?: 0
        if ((params?.spanSize ?: 1) >= spanCount) return
        val perItem = (2 * edgeSpacing + (spanCount - 1) * spacing) / spanCount
        val left = edgeSpacing + column * (spacing - perItem)
        outRect.left = left
        outRect.right = perItem - left
        outRect.bottom = verticalSpacing
    }
}
