package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a list's items, in the forms the screens build it:
 * - ([horizontalSpace], [verticalSpace]): the space between items side by side and between
 *   items one under another (rows and columns of a grid);
 * - ([top], [between], [bottom]) for a vertical list: before the first item, between items and
 *   after the last;
 * - ([spaceLeft], [spaceRight]) for a horizontal list: between items, and at the two ends;
 * - (spanCount, spacing, includeEdge): a grid of spanCount columns spaced evenly, with the same
 *   spacing at the outer edges when includeEdge.
 */
class SpacingItemDecoration(
    private val horizontalSpace: Int = 0,
    private val verticalSpace: Int = 0,
    private val top: Int = 0,
    private val between: Int = 0,
    private val bottom: Int = 0,
    private val spaceLeft: Int = 0,
    private val spaceRight: Int = 0
) : RecyclerView.ItemDecoration() {

    private var grid: GridSpacingItemDecoration? = null

    constructor(spanCount: Int, spacing: Int, includeEdge: Boolean) : this() {
        grid = GridSpacingItemDecoration(spanCount, spacing, includeEdge)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        grid?.let { return it.getItemOffsets(outRect, view, parent, state) }
        val manager = parent.layoutManager
        val horizontalList = manager is LinearLayoutManager && manager.orientation == RecyclerView.HORIZONTAL
        when {
            horizontalList -> listSpacing(
                outRect, view, parent, horizontalSpace + spaceLeft, 0, spaceRight, spaceRight, 0, 0
            )
            else -> listSpacing(
                outRect, view, parent, verticalSpace + between, horizontalSpace, top, bottom, 0, 0
            )
        }
    }
}
