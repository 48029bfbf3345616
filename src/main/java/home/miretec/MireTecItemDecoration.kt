/*
 * Sets grid spacing for each product cell. Every item gets an 8dp bottom gap. First-row items get
 * a 16dp left edge and an 8dp right gap, the last item gets no right gap, and all others get an
 * 8dp right gap.
 */
package home.miretec

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.magazine.dpToPx

class MireTecItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val spacing = context.dpToPx(8f)
    private val verticalSpacing = context.dpToPx(8f)
    private val edgeSpacing = context.dpToPx(16f)
    override
    fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 0
        // Views with no adapter position get no offsets. A layout that is not a grid gives span 0,
        // so no item counts as first row.
        if (position == -1) return

        outRect.run {
            val isFirstRow = position < span
            val itemCount = parent.adapter?.itemCount ?: 0

            bottom = verticalSpacing

            // The first-row case is checked first: with span 3 and three items, item 2 still gets
            // the 8dp right gap.
            if (isFirstRow) {
                left = edgeSpacing
                right = spacing
            } else if (position == itemCount - 1) {
                right = 0
            } else {
                right = spacing
            }
        }
    }
}
