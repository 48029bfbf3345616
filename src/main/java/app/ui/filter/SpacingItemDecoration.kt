/*
 * Gives each attached item a bottom gap of bottomSpacing and zero on the other sides.
 */
package app.ui.filter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
	private val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val position = parent.getChildAdapterPosition(view)
		// Views with no adapter position get no offsets set here.
		if (position != RecyclerView.NO_POSITION) {
			outRect.apply {
				right = 0
				left = 0
				bottom = bottomSpacing
				top = 0
			}
		}
	}
}
