package home.recommend

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.magazine.dpToPx

class RecommendUserItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    val spacing = context.dpToPx(8f)
    val verticalSpacing = context.dpToPx(8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemIndex = parent.getChildAdapterPosition(view)
        // Three columns are assumed; position 4 sits in column 1.
        val spanIndex = itemIndex % 3
        if (itemIndex == RecyclerView.NO_POSITION) {
            return
        }

        when {
            itemIndex >= 0 -> {
                // Spread the horizontal spacing evenly over the three columns
                outRect.left = (spanIndex * spacing / 3)
                outRect.right = ((spanIndex + 1) * spacing / 3).let { spacing - it }
                // Only the first row gets no top gap, so the grid starts flush.
                if (itemIndex >= 3) {
                    outRect.top = verticalSpacing
                }
            }
            else -> {
                outRect.top = 0
                outRect.bottom = 0
                outRect.left = 0
                outRect.right = 0
            }
        }
    }
}
