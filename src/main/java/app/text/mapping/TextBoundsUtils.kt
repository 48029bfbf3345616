/*
 * Inclusive point-in-rectangle test, so a point lying exactly on any edge counts as inside.
 */
package app.text.mapping

import androidx.compose.ui.geometry.Rect

object TextBoundsUtils {
    fun containsPoint(bounds: Rect, x: Float, y: Float): Boolean {
        return x in bounds.left..bounds.right && y in bounds.top..bounds.bottom
    }
}
