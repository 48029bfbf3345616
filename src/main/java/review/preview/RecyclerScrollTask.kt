package review.preview

import androidx.recyclerview.widget.RecyclerView
import app.ui.magazine.DimensionUtils

// Scrolls horizontally to the given offset, keeping a 12dp inset from the left edge
class RecyclerScrollTask(val recyclerView: RecyclerView, val targetOffset: Int) : Runnable {

    override fun run() {
        // scrollBy is relative to the current position, so this moves by the offset minus 12dp.
        // For example, an offset of 300px at density 2 scrolls 276px.
        recyclerView.scrollBy(targetOffset - DimensionUtils.dpToPx(recyclerView.context, 12), 0)
    }
}
