package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list's divider drawn with [divider] below every row but the last, starting [insetLeft]
 * pixels in from the list's left padding and running to its right padding.
 */
class InsetDividerItemDecoration(
    context: Context,
    private val insetLeft: Int,
    private val divider: Drawable
) : DividerItemDecoration(context, VERTICAL) {

    init {
        setDrawable(divider)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = parent.paddingLeft + insetLeft
        val dividerRight = parent.width - parent.paddingRight

        // No divider is drawn below the last child.
        for (i in 0..parent.childCount - 2) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val dividerTop = child.bottom + params.bottomMargin
            val dividerBottom = dividerTop + divider.intrinsicHeight
            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            divider.draw(canvas)
        }
    }
}
