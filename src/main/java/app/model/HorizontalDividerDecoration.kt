/*
 * Draws the given divider drawable under each RecyclerView child except the last, spanning the
 * parent's width inside its left and right padding. Drawing uses this class's own divider and
 * ignores the orientation passed to the base, which still supplies the item offsets.
 */
package app.model

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerDecoration(
    context: Context,
    orientation: Int,
    private val divider: Drawable
) : DividerItemDecoration(context, orientation) {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight

        // With 0 or 1 children the range below is empty. With 3 children, dividers go under
        // children 0 and 1.
        val childCount = parent.childCount

        // No divider is drawn below the last child
        for (i in 0..childCount - 2) {
            val child = parent.getChildAt(i)
            val param = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts at the edge of the child's bottom margin and is as tall as the
            // drawable's intrinsic height. The child's translation is not taken into account.
            val dividerTop = child.bottom + param.bottomMargin
            val dividerBottom = dividerTop + divider.intrinsicHeight

            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            divider.draw(canvas)
        }
    }
}
