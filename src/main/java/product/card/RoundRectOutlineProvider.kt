/*
 * Outlines a view as a rounded rectangle that extends cornerRadius below the view, so the rounded
 * bottom corners lie outside its bounds.
 */
package product.card

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundRectOutlineProvider(val cornerRadius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height + cornerRadius, cornerRadius.toFloat())
    }
}
