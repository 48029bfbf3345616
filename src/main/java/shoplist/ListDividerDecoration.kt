/*
 * Draws dividers for each visible RecyclerView child from one drawable. A horizontal line goes
 * under the child across the padded width, and a vertical line goes to its right across the padded
 * height.
 */
package shoplist

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class ListDividerDecoration(context: Context, private val divider: Drawable) :
    DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {

    /**
     * This refers to the same Drawable object as divider, so its bounds are reset between the two
     * draws.
     */
    private val dividerCopy = divider

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left   = parent.paddingLeft
        val right  = parent.width - parent.paddingRight
        val top    = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Assumes every child uses RecyclerView.LayoutParams; any other type fails the cast.
            val params = child.layoutParams as RecyclerView.LayoutParams

            // Example: a child bottom of 100, a bottom margin of 4 and a drawable height of 1 give
            // a line from y 104 to 105.
            val horizontalTop = child.bottom + params.bottomMargin
            val horizontalBottom = horizontalTop + this.divider.intrinsicHeight
            val verticalLeft = child.right + params.rightMargin
            val verticalRight = verticalLeft + this.dividerCopy.intrinsicWidth

            divider.setBounds(left, horizontalTop, right, horizontalBottom)
            divider.draw(canvas)

            this.dividerCopy.setBounds(verticalLeft, top, verticalRight, bottom)
            this.dividerCopy.draw(canvas)
        }
    }
}
