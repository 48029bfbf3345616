package decoration

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the items of a list or grid: [horizontal] between items side by side (a
 * horizontal list, the columns of a grid), [vertical] between items one under another.
 */
class SpaceItemDecoration(
    private val horizontal: Int = 0,
    private val vertical: Int = 0
) : RecyclerView.ItemDecoration() {

    /** The same [dp] (in dp of [context]) both ways. */
    constructor(context: Context, dp: Float) : this(px(context, dp), px(context, dp))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager
        val gap = if (manager is LinearLayoutManager && manager.orientation == RecyclerView.HORIZONTAL) horizontal else vertical
        listSpacing(outRect, view, parent, gap, horizontal, 0, 0, 0, 0)
    }

    private companion object {
        fun px(context: Context, dp: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }
}
