package app.ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a list's items: [horizontal] between neighbouring items (between the columns of a
 * grid), [verticalTop] and [verticalBottom] above and below each item of a horizontal list (before
 * the first and after the last item or row of a vertical list or grid). The screens also name the three sizes
 * [spacingSmall], [spacingMedium] and [spacingLarge] (in that order), or give a vertical list's
 * gap as [verticalSpace] and a horizontal list's as [horizontalSpace].
 */
class SpacingItemDecoration(
    private val horizontal: Int = 0,
    private val verticalTop: Int = 0,
    private val verticalBottom: Int = 0,
    private val verticalSpace: Int = 0,
    private val horizontalSpace: Int = 0,
    private val spacingSmall: Int = 0,
    private val spacingMedium: Int = 0,
    private val spacingLarge: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val gap = horizontal + spacingSmall
        val topSpace = verticalTop + spacingMedium
        val bottomSpace = verticalBottom + spacingLarge
        when (val manager = parent.layoutManager) {
            is GridLayoutManager -> {
                val spanCount = manager.spanCount
                val column = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
                val row = manager.spanSizeLookup.getSpanGroupIndex(position, spanCount)
                outRect.left = column * gap / spanCount
                outRect.right = gap - (column + 1) * gap / spanCount
                val lastRow = manager.spanSizeLookup.getSpanGroupIndex(count - 1, spanCount)
                outRect.top = if (row == 0) topSpace else gap + verticalSpace
                if (row == lastRow) outRect.bottom = bottomSpace
            }
            is LinearLayoutManager -> if (manager.orientation == RecyclerView.HORIZONTAL) {
                outRect.left = if (position == 0) 0 else gap + horizontalSpace
                outRect.top = topSpace
                outRect.bottom = bottomSpace
            } else {
                outRect.top = if (position == 0) topSpace else gap + verticalSpace
                if (position == count - 1) outRect.bottom = bottomSpace
            }
            else -> outRect.set(gap / 2, topSpace, gap / 2, bottomSpace)
        }
    }
}
